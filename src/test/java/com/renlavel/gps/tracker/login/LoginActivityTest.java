/*
 * Tests LoginActivity: the messages for empty fields and a wrong password, a successful sign-in
 * that opens HomeActivity and registers the device, the saved login offered on the next visit, and
 * the direct jump home for a signed-in user. setUp gives every test the server, a fixed android_id
 * and a freshly named Realm store. login() fills the fields, sets remember, idles the main looper
 * so the tap is taken, and clicks the button.
 */
package com.renlavel.gps.tracker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sign-in from the launcher screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String HOME = HomeActivity.class.getName();

    @Before
    public void setUp() {
        TestSupport.server();
        // A fixed device id lets the successful login's registration be found in the server data.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "login-test-device");
        // saved logins of other tests stay in their own store
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("login-test-" + System.nanoTime()).build());
    }

    private LoginActivity open() {
        // ACTION_MAIN opens the screen as the launcher would.
        return Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    private void login(LoginActivity activity, String user, String password, boolean remember) {
        activity.mUserName.setText(user);
        activity.mPassword.setText(password);
        activity.checkBox.setChecked(remember);
        // ButterKnife takes the next click only once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        activity.mLogin.performClick();
    }

    @Test
    public void emptyFieldsAndAWrongPasswordGiveTheirMessages() {
        LoginActivity activity = open();
        // A single space counts as an empty user name.
        login(activity, " ", "secret", false);
        assertEquals("Please enter your user name", ShadowToast.getTextOfLatestToast());
        login(activity, TestSupport.CLIENT, "", false);
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());

        login(activity, TestSupport.CLIENT, "wrong", false);
        TestSupport.await(() -> "Incorrect user name or password".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected password starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theRightPasswordRegistersTheDeviceAndOpensHomeAndARememberedLoginIsOffered() {
        LoginActivity activity = open();
        login(activity, TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD, true);
        // The screen finishes itself once the sign-in succeeds, which is what the await waits for.
        TestSupport.await(activity::isFinishing);
        assertEquals(HOME, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppPreferences.isLoggedIn());
        assertEquals("TRANSPORTER", AppPreferences.getRole());
        // The device id appears as a quoted JSON string in the server data after registration.
        assertTrue(TestSupport.server().data().toString().contains("\"login-test-device\""));
        // The transporter keys are saved asynchronously after the login, hence the separate wait.
        TestSupport.await(() -> AppPreferences.getSelectedTransporterKeys() != null);

        // signed out, the next login screen offers the saved login and signs in with it
        AppPreferences.clearSession();
        LoginActivity next = open();
        // The saved login is the first suggestion offered for the user name.
        assertEquals(TestSupport.TRANSPORTER, next.userNameAdapter.getItem(0));
        next.mUserName.setText(TestSupport.TRANSPORTER);
        // Entering the saved user name fills in its password, and the screen then signs in and
        // finishes by itself.
        assertEquals(TestSupport.TRANSPORTER_PASSWORD, next.mPassword.getText().toString());
        TestSupport.await(next::isFinishing);
    }

    @Test
    public void aSignedInUserGoesStraightHome() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        LoginActivity activity = open();
        // Already signed in, the screen finishes during setup() without any tap or wait.
        assertTrue(activity.isFinishing());
        assertEquals(HOME, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
