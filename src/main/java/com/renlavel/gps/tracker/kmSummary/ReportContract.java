/*
 * Declares the callback that receives the day-wise report response or its error.
 */
package com.renlavel.gps.tracker.kmSummary;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class ReportContract {
    interface ReportCallback {
        void onReport(ApiResponseModel data, ApiException error);
    }
}
