package com.renlavel.gps.tracker.report;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.SensorReportData;

import java.util.List;

public class SensorReportContract {

    /**
     * Package-private, so only classes in this package can implement it. It receives sensor report
     * results.
     */
    interface SensorReportCallback {

        /**
         * On received response
         * @param response, if request was success
         * @param exception, if request was failed
         */
        void onSensorReportResponse(ApiResponseModel<List<SensorReportData>> response, ApiException exception);
    }
}
