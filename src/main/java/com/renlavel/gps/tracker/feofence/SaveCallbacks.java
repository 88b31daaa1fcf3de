package com.renlavel.gps.tracker.feofence;

import com.renlavel.gps.tracker.exception.ApiException;

/**
 * Declares the one-method callback that reports a geofence save, passing only the exception.
 */
public interface SaveCallbacks {
    interface SaveCallback {
        void onSaved(ApiException ex);
    }
}
