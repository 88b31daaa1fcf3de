/*
 * Sends each refreshed Firebase registration token to the backend together with the device's
 * Android ID.
 */
package com.renlavel.gps.tracker.gcm;

import android.provider.Settings;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.util.AppPreferences;

public class TBFirebaseInstanceIDService extends FirebaseInstanceIdService {

     /**
      * Registers only while a user is logged in and notifications are enabled; otherwise the
      * refreshed token is not sent anywhere.
      */
     private void sendRegistrationToServer(String token) {

        ApiRepository apiRepository = new ApiRepository();

        if (AppPreferences.isLoggedIn() && AppPreferences.getNotificationEnable()) {
            apiRepository.registerDevice(token, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }

    }

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }
}
