/*
 * Starts each settings request on a new ApiRepository and receives every result through the single
 * onResponse callback. Two flags, set just before each request, choose which view callback gets
 * the result: passwordChangePending is checked first, and otherwise notificationEnabled picks
 * register or unregister. The flags hold only the kind of the request started most recently, so
 * routing follows that request.
 */
package com.renlavel.gps.tracker.settings;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.PasswordData;

public class SettingsPresenter implements ApiCallback {
    public final SettingsContract.SettingsView view;
    public boolean notificationEnabled;
    public boolean passwordChangePending;

    public SettingsPresenter(SettingsContract.SettingsView view) {
        this.view = view;

    }
    /**
     * Clearing the pending flag before the call routes the next notification response by
     * notificationEnabled again.
     */
    @Override
    public void onResponse(ApiResponseModel response, ApiException exception) {
        // A password change response goes only to the password callback
        if (passwordChangePending) {
            passwordChangePending = false;
            this.view.onPasswordChanged(response, exception);
        } else if (notificationEnabled) {
            view.onRegisterResponse(response, exception);
        } else {
            view.onUnregisterResponse(response, exception);
        }

    }


    public void changePassword(final PasswordData password) {
        ApiRepository api = new ApiRepository();
        api.execute(this);
        // Set after execute but before the call that sends the request, so the flag is in place
        // when the response is routed.
        passwordChangePending = true;
        api.changePassword(password);
    }

    public void unregisterDevice(final String deviceId) {
        ApiRepository api = new ApiRepository();
        api.execute(this);
        // false routes the response to onUnregisterResponse, whether or not the call fails.
        notificationEnabled = false;
        api.unregisterDevice(deviceId);
    }
    public void registerDevice(final String token, final String deviceId) {
        ApiRepository api = new ApiRepository();
        api.execute(this);
        // true routes the next response, success or failure, to onRegisterResponse.
        notificationEnabled = true;
        api.registerDevice(token, deviceId);
    }

}
