/*
 * Holds the listener interface through which EnquiryRequester passes on a response model or
 * ApiException.
 */
package com.renlavel.gps.tracker.enquiry;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class EnquiryCallbacks
{
    public interface Listener
    {
        void onResponse(ApiResponseModel responseModel, ApiException exception);
    }
}
