/*
 * Declares the single callback through which a geofence list load reports both the API response
 * model and any exception together.
 */
package com.renlavel.gps.tracker.feofence;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.GeoDetailData;

import java.util.List;

public interface GeofenceNameListener {
    interface GeofenceNameCallback {
        void onResponse(ApiResponseModel<List<GeoDetailData>> apiResponseModel, ApiException exception);
    }
}
