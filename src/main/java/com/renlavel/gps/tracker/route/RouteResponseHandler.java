/*
 * Declares the callback through which RoutePresenter passes a route response or error to
 * RouteActivity.
 */
package com.renlavel.gps.tracker.route;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public interface RouteResponseHandler {

    interface ResponseListener {
        void onRouteResponse( ApiResponseModel modal, ApiException e );
    }

}
