/*
 * Sends profile fetch and update requests through a new ApiRepository each time, with itself as
 * the callback. It then forwards each response to the view method that matches the request started
 * last.
 */
package com.renlavel.gps.tracker.profile;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.MyProfileData;

public class ProfilePresenter implements ApiCallback {
    ProfileContract.ProfileView view;
    /**
     * Set before each request so onResponse knows which view callback to call. It holds only the
     * most recent request type.
     */
    ProfileContract.RequestType requestType;

    public ProfilePresenter(ProfileContract.ProfileView view) {
        this.view = view;
    }


    public void fetchProfileData() {
        requestType= ProfileContract.RequestType.profileDataGet;
        ApiRepository api = new ApiRepository();
        // The presenter is handed to the repository before the request is issued.
        api.execute(this);
        api.getMyProfile();
    }
    @Override
    public void onResponse(ApiResponseModel model, ApiException e) {
        switch (requestType) {
            case profileDataGet:
                view.onProfileLoaded(model,e);
                break;
            case profiledataSubmit:
                view.onProfileUpdated(model, e);
                break;
        }
    }
    public void updateProfile(MyProfileData data) {
        requestType = ProfileContract.RequestType.profiledataSubmit;
        ApiRepository api = new ApiRepository();
        api.execute(this);
        api.updateProfile(data);
    }
}
