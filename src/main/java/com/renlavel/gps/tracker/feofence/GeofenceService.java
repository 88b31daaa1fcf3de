/*
 * Saves one geofence through the API repository and reports the outcome to a SaveCallback by
 * passing along only the exception; the response itself is only logged.
 */
package com.renlavel.gps.tracker.feofence;

import android.util.Log;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.GeoDetailData;

public class GeofenceService implements ApiCallback {
    SaveCallbacks.SaveCallback callback;
    ApiRepository fetcher;

    public GeofenceService(SaveCallbacks.SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponseModel response, ApiException ex) {
        Log.d("response", "" + response);
        Log.d("exception", "" + ex);
        callback.onSaved(ex);
    }

    public void saveGeofence(GeoDetailData data) {
        Log.d("data", "" + data);
        // A new repository is created for each save, with this service registered as its callback
        // before the request starts.
        fetcher = new ApiRepository();
        fetcher.execute(this);
        fetcher.saveGeofence(data);

    }
}
