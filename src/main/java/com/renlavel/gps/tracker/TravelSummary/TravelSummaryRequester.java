/*
 * Sends a group-status request for a date range and a list of ids through a new ApiRepository, and
 * passes the reply to the listener given at construction. requestSummary hands this object to
 * execute as the callback before getGroupStatus is called, and onResponse is the way back.
 */
package com.renlavel.gps.tracker.TravelSummary;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

import java.util.List;

/**
 * Forwards the reply to one group-status request, response or error, unchanged to a
 * TravelSummaryCallbacks.ResponseCallback.
 */
public class TravelSummaryRequester implements ApiCallback
{
    public final TravelSummaryCallbacks.ResponseCallback listener;

    public TravelSummaryRequester(TravelSummaryCallbacks.ResponseCallback listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiResponseModel response, ApiException exception) {
        listener.onResponse(response,exception);
    }

    public void requestSummary(String dateRange, List<String> ouids)
    {
        ApiRepository apiRepository = new ApiRepository();
        apiRepository.execute(this);

        apiRepository.getGroupStatus(dateRange, ouids);
    }
}
