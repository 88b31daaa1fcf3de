/*
 * Declares the listener through which a notification load result, or an ApiException, reaches the
 * screen.
 */
package com.renlavel.gps.tracker.notifications;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class NotificationCallbacks {

    interface ResultListener {
        void onResult(ApiResponseModel apiResponseModel, ApiException e);
    }
}
