/*
 * Declares the callbacks a profile screen receives and the two kinds of request the presenter
 * tracks to route a response.
 */
package com.renlavel.gps.tracker.profile;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.MyProfileData;

public class ProfileContract {
    public interface ProfileView {
        /**
         * In each callback a null exception means success.
         */
        void onProfileUpdated(ApiResponseModel<MyProfileData> myProfileDataApiResponseModel,ApiException e);
        void onProfileLoaded(ApiResponseModel<MyProfileData> myProfileDataApiResponseModel,ApiException e);
    }
    enum RequestType {
        profileDataGet,
        profiledataSubmit

    }
}
