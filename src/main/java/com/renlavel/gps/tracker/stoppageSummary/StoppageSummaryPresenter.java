/*
 * Bridges the screen and ApiRepository for the stoppage report: it passes itself to a fresh
 * repository, issues the request, and forwards whatever reaches onResponse unchanged to the
 * callback given at construction.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.api.ApiRepository;

public class StoppageSummaryPresenter implements ApiCallback {


    public final StoppageSummaryContract.StoppageSummaryCallback callback;

    public StoppageSummaryPresenter(StoppageSummaryContract.StoppageSummaryCallback callback) {

        this.callback = callback;
    }


    @Override
    public void onResponse(ApiResponseModel apiResponseModel, ApiException apiException) {
        callback.onResponse(apiResponseModel, apiException);
    }


    public void requestStoppages(String dateRange, String vehicleId) {
        // A new repository is made on each call, so repeated requests do not share one instance.
        ApiRepository apiRepository = new ApiRepository();
        apiRepository.execute(this);
        apiRepository.getStoppageReport(dateRange, vehicleId);
    }
}
