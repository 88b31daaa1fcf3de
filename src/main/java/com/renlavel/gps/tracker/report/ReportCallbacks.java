package com.renlavel.gps.tracker.report;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public interface ReportCallbacks {

    interface ReportCallback {

        /**
         * On received response
         * @param response, if request was success
         * @param exception, if request was failed
         */
        void onReportResponse(ApiResponseModel response, ApiException exception);

        /**
         * Result of an email request. Callers treat a null exception as success, as with
         * onReportResponse.
         */
        void onEmailResponse(ApiResponseModel response, ApiException exception);
    }
}
