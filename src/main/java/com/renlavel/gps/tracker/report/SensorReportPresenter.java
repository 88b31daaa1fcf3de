/*
 * Fetches sensor reports for a device, date range and type, logs each answer and passes it on to
 * the SensorReportCallback given at construction.
 */
package com.renlavel.gps.tracker.report;

import android.util.Log;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.SensorReportData;

import java.util.List;

public class SensorReportPresenter implements ApiCallback<List<SensorReportData>> {

    SensorReportContract.SensorReportCallback callback;

    public SensorReportPresenter(SensorReportContract.SensorReportCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponseModel<List<SensorReportData>> response, ApiException ex) {

        Log.d("response", "" + response);

        callback.onSensorReportResponse(response, ex);
    }

    public void requestSensorReports(String deviceId, String dateRange, String type) {

        // Each request gets a new repository with this presenter registered before the request is
        // sent, so every answer arrives in onResponse.
        ApiRepository repository = new ApiRepository();

        repository.execute(this);

        repository.getSensorReport(deviceId, dateRange, type);
    }
}
