/*
 * Bridges ApiCallback to a ResponseListener and can start a sensor-mode request. Results pass
 * straight through onResponse to the listener given at construction.
 */
package com.renlavel.gps.tracker.response;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.SensorDTO;

/**
 * Passes the results of ApiRepository on to a ResponseListener.
 */
public class ApiResponseHandler implements ApiCallback {
    public final ResponseCallbacks.ResponseListener listener;

    public ApiResponseHandler(ResponseCallbacks.ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiResponseModel result, ApiException error) {
        // The model and the error are forwarded unchanged, with no filtering or type checks.
        listener.onResponse(result, error);
    }
    /**
     * Uses a new ApiRepository per call. It is handed this handler through execute before
     * setSensorMode receives the DTO, and its result comes back through onResponse.
     */
    public void sendSensor(SensorDTO sensorDTO){
        ApiRepository apiRepository=new ApiRepository();
        apiRepository.execute(this);
        apiRepository.setSensorMode(sensorDTO);
    }


}
