/*
 * Fetches announcements through an ApiRepository and relays the reply to an
 * AnnouncementCallbacks.ResponseListener.
 */
package com.renlavel.gps.tracker.announcement;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class AnnouncementRequester implements ApiCallback
{

    AnnouncementCallbacks.ResponseListener listener;

    public AnnouncementRequester(AnnouncementCallbacks.ResponseListener listener)
    {
        this.listener = listener;
    }

    /**
     * Each call builds its own repository, and this object is handed to execute as the callback
     * before getAnnouncements is issued.
     */
    public void request()
    {
        ApiRepository apiRepository = new ApiRepository();
        apiRepository.execute(this);
        apiRepository.getAnnouncements();
    }

    @Override
    public void onResponse(ApiResponseModel responseModel, ApiException exception) {
        // Both arguments go on unchanged, and the listener is dereferenced, so it must be
        // non-null.
        listener.onAnnouncementResponse(responseModel,exception);
    }
}
