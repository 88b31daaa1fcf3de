/*
 * Sends a route history request for a date range and vehicle id through a new ApiRepository on
 * each call and passes each response or error unchanged to the listener. loadRoute registers the
 * presenter with execute before it calls getRouteHistory.
 */
package com.renlavel.gps.tracker.route;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class RoutePresenter implements ApiCallback {

    public final RouteResponseHandler.ResponseListener listener;

    public RoutePresenter(RouteResponseHandler.ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse( ApiResponseModel response, ApiException e ) {
        listener.onRouteResponse( response,e );
    }

    public void loadRoute( String date, String vehicleId ) {
        ApiRepository repo = new ApiRepository();
        repo.execute(this);
        repo.getRouteHistory(date, vehicleId);
    }
}
