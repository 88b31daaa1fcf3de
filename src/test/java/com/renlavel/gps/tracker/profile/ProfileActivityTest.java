/*
 * Opens ProfileActivity the way the settings screen does, by capturing the intent that its profile
 * row starts, and checks the fields shown for the signed-in client. It then edits two fields,
 * submits, waits for the success toast, and opens the same intent again to see the edits come back
 * from the server. The server's user data is shared, so the client's profile object is copied
 * first and put back in finally, whatever the asserts do.
 */
package com.renlavel.gps.tracker.profile;

import static com.renlavel.gps.tracker.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aitracker.gps.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile screen as the settings screen opens it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static ProfileActivity open(Intent intent) {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // A non-empty name field is the sign that the profile answer has been shown, so open
        // returns only after that.
        await(() -> activity.etProfileName.getText().length() > 0);
        return activity;
    }

    @Test
    public void profileLoadsAndEditsComeBackOnTheNextOpen() {
        TestSupport.signIn(TestSupport.CLIENT, TestSupport.CLIENT_PASSWORD);
        JsonObject user = null;
        // Finds the client's record in the server's users array by the username nested under
        // renlavelUserDTO; if several match, the last one wins.
        for (JsonElement e : TestSupport.server().data().getAsJsonArray("users")) {
            if (TestSupport.CLIENT.equals(e.getAsJsonObject().getAsJsonObject("renlavelUserDTO").get("username").getAsString())) {
                user = e.getAsJsonObject();
            }
        }
        JsonObject saved = user.getAsJsonObject("profile").deepCopy();
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
            // The intent that the settings screen starts from its profile row is reused for both
            // opens.
            settings.findViewById(R.id.tv_profile).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();

            ProfileActivity activity = open(intent);
            assertEquals("Anita Rao", activity.etProfileName.getText().toString());
            assertEquals("9800022222", activity.etProfileMobileNo.getText().toString());
            assertEquals("anita@raofoods.example", activity.etProfileEmailId.getText().toString());
            assertEquals("Kharadi, Pune", activity.etProfileAddress.getText().toString());

            activity.etProfileMobileNo.setText("9811112222");
            activity.etProfileAddress.setText("Baner, Pune");
            activity.findViewById(R.id.btn_profile_sbmt).performClick();
            // Saving is asynchronous, and this toast text marks that it has finished.
            await(() -> "user profile updated".equals(ShadowToast.getTextOfLatestToast()));

            ProfileActivity again = open(intent);
            assertEquals("9811112222", again.etProfileMobileNo.getText().toString());
            assertEquals("Baner, Pune", again.etProfileAddress.getText().toString());
            // The name was not edited, so it keeps its old value.
            assertEquals("Anita Rao", again.etProfileName.getText().toString());
        } finally {
            user.add("profile", saved);
        }
    }
}
