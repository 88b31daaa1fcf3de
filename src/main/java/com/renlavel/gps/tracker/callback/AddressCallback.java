/*
 * Callback that receives an AddressResponseModel with an ApiException as the outcome of one call.
 */
package com.renlavel.gps.tracker.callback;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.AddressResponseModel;

public interface AddressCallback
{
    void onApiResponse(AddressResponseModel addressResponseModel, ApiException exception);
}
