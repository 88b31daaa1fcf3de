/*
 * Checks that a token refresh sends the device's instance-id token to the server only while
 * notifications are enabled in AppPreferences. The test signs in and finds the signed-in user's
 * record in the server's JSON data. It removes that record's gcmKey and then calls onTokenRefresh
 * twice. With notifications off it waits a fixed 300 ms and expects no key to reappear. With them
 * on it polls until the stored key equals the current token.
 */
package com.renlavel.gps.tracker.gcm;

import static org.junit.Assert.assertFalse;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A token refresh as the host reports it, signed in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TBFirebaseInstanceIDServiceTest {

    @Test
    public void refreshedTokenReachesTheServerOnlyWhileNotificationsAreOn() throws InterruptedException {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        JsonObject user = null;
        // Records are matched by the username nested under renlavelUserDTO; if more than one
        // matches, the last one wins.
        for (JsonElement e : TestSupport.server().data().getAsJsonArray("users")) {
            if (TestSupport.TRANSPORTER.equals(e.getAsJsonObject().getAsJsonObject("renlavelUserDTO").get("username").getAsString())) {
                user = e.getAsJsonObject();
            }
        }
        // Copied into a final local so the polling lambda below can read it.
        final JsonObject registered = user;
        registered.remove("gcmKey");
        TBFirebaseInstanceIDService service = Robolectric.buildService(TBFirebaseInstanceIDService.class).create().get();

        AppPreferences.setNotificationEnable(false);
        service.onTokenRefresh();
        // The disabled case has to show that nothing arrived, so it can only wait a fixed time for
        // any upload before checking.
        Thread.sleep(300);
        assertFalse(registered.has("gcmKey"));

        AppPreferences.setNotificationEnable(true);
        service.onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token is read after the second refresh, and the upload happens asynchronously, so
        // the check polls instead of asserting once.
        TestSupport.await(() -> registered.has("gcmKey") && token.equals(registered.get("gcmKey").getAsString()));
    }
}
