/*
 * Declares the public callback through which a subscription check result, or an error, reaches its
 * caller.
 */
package com.renlavel.gps.tracker.subscription;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class SubscriptionContract {
    public interface SubscriptionCallback {
        void onResponse(ApiResponseModel apiResponseModel, ApiException apiException);
    }
}
