/*
 * Declares a nested callback whose single onResponse method receives an ApiResponseModel together
 * with an ApiException.
 */
package com.renlavel.gps.tracker.vehicleList;

import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.exception.ApiException;

public interface VehicleListCallbacks {

    interface ResponseCallback {
        public void onResponse(ApiResponseModel p_response, ApiException p_exception);
    }
}
