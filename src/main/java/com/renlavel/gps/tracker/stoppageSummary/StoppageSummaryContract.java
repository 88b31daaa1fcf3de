/*
 * Declares the single callback through which a stoppage report result, or an error, reaches the
 * screen.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class StoppageSummaryContract {
    interface StoppageSummaryCallback {
        void onResponse(ApiResponseModel apiResponseModel, ApiException apiException);
    }
}
