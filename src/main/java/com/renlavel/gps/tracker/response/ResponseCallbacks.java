/*
 * Holds the listener interface that ApiResponseHandler passes each response model and error to.
 */
package com.renlavel.gps.tracker.response;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

/**
 * Callbacks for requests made through ApiRepository.
 */
public interface ResponseCallbacks {

    interface ResponseListener {
        void onResponse(ApiResponseModel apiResponseModel, ApiException error);
    }


}
