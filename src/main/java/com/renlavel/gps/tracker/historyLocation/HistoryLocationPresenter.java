/*
 * Keeps the view that HistoryLocationActivity passes in and implements ApiCallback, so it can be
 * handed to API calls as the receiver of their results.
 */
package com.renlavel.gps.tracker.historyLocation;

import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class HistoryLocationPresenter implements ApiCallback {
    HistoryLocationContract.View view;

    public HistoryLocationPresenter(HistoryLocationContract.View view) {
        this.view = view;
    }

    @Override
    public void onResponse(ApiResponseModel apiResponseModel, ApiException apiException) {

    }
}
