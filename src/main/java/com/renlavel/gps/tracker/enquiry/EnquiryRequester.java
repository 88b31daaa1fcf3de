/*
 * Submits an EnquiryData through an ApiRepository and passes the reply to an
 * EnquiryCallbacks.Listener.
 */
package com.renlavel.gps.tracker.enquiry;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.EnquiryData;

public class EnquiryRequester implements ApiCallback
{
    EnquiryCallbacks.Listener listener;

    public EnquiryRequester(EnquiryCallbacks.Listener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiResponseModel response, ApiException exception) {
        listener.onResponse(response,exception);
    }

    /**
     * Each call builds its own repository, and this object is handed to execute as the callback
     * before saveEnquiry sends the data.
     */
    public void submit(EnquiryData enquiryData) {

        ApiRepository apiRepository = new ApiRepository();
        apiRepository.execute(this);
        apiRepository.saveEnquiry( enquiryData);

    }
}
