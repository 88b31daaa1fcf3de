/*
 * Fetches the geofence list from the API and hands the response and exception unchanged to the
 * GeofenceNameCallback given at construction. loadGeofences registers this object with the
 * repository before asking for the list, so the result comes back through onResponse.
 */
package com.renlavel.gps.tracker.feofence;

import android.util.Log;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.GeoDetailData;

import java.util.List;

public class GeofenceListService implements ApiCallback<List<GeoDetailData>> {
    GeofenceNameListener.GeofenceNameCallback callback;

    public GeofenceListService(GeofenceNameListener.GeofenceNameCallback callback) {
        this.callback = callback;
    }

    public void loadGeofences() {
        Log.d("getGeofenceNamePre", "yes");
        ApiRepository fetcher = new ApiRepository();
        // Registers this service as the receiver of the repository's response before the request
        // below is started.
        fetcher.execute(this);
        fetcher.getGeofenceList();
    }

    @Override
    public void onResponse(ApiResponseModel<List<GeoDetailData>> response, ApiException ex) {
        callback.onResponse(response, ex);
    }
}
