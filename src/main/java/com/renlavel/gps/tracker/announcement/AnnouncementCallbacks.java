/*
 * Holds the listener interface that AnnouncementRequester calls with each announcement reply and
 * exception.
 */
package com.renlavel.gps.tracker.announcement;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class AnnouncementCallbacks
{
    public interface ResponseListener
    {
        void onAnnouncementResponse(ApiResponseModel responseModel, ApiException exception);
    }
}
