/*
 * Generic callback for a typed ApiResponseModel and an ApiException; the requesters shown
 * implement it raw.
 */
package com.renlavel.gps.tracker.callback;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public interface ApiCallback<T>
{
    void onResponse(ApiResponseModel<T> response, ApiException exception);
}
