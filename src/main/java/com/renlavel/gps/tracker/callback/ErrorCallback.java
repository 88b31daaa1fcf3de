/*
 * Callback that receives an ApiException together with a string identifier.
 */
package com.renlavel.gps.tracker.callback;

import com.renlavel.gps.tracker.exception.ApiException;

public interface ErrorCallback
{
    void onError(ApiException error, String identifier);
}
