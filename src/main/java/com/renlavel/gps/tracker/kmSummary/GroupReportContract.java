/*
 * Declares the callback through which the group report request hands back its response or its
 * error.
 */
package com.renlavel.gps.tracker.kmSummary;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class GroupReportContract {
    interface GroupReportCallback {
        void onReport(ApiResponseModel data, ApiException error);
    }
}
