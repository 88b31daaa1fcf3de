package com.renlavel.gps.tracker.TravelSummary;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class TravelSummaryCallbacks {

    /**
     * Receives the travel summary response or the error
     * of the request.
     */
    interface ResponseCallback {
        /**
         * e is null on success, and only then is responseModel read.
         */
        void onResponse(ApiResponseModel responseModel, ApiException e);
    }
}
