/*
 * Requests one vehicle's day-wise distance report: fetchReport builds a new repository for each
 * call and passes this presenter to it, and onResponse forwards the data and error unchanged to
 * the view callback.
 */
package com.renlavel.gps.tracker.kmSummary;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class ReportPresenter implements ApiCallback {
    public final ReportContract.ReportCallback callback;

    public ReportPresenter(ReportContract.ReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponseModel data, ApiException error) {
        callback.onReport(data, error);
    }

    public void fetchReport(String dateRange, String vehicleNo) {
        ApiRepository repo = new ApiRepository();
        repo.execute(this);
        repo.getKmDaywise(dateRange, vehicleNo);
    }
}
