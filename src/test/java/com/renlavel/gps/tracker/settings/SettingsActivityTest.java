/*
 * Opens SettingsActivity under Robolectric and checks several things. Each switch must write
 * AppPreferences, and the notification switch must remove and restore the device token on the
 * server's user record. A language pick must finish the screen with a result that makes Home
 * recreate itself in that language. The change-password button must follow the user's authorities,
 * and a password change must sign out. serverUser reaches into the server's user JSON so tests can
 * read and alter what it holds. The default locale is restored after each test, so a language
 * chosen in one test does not carry into the next.
 */
package com.renlavel.gps.tracker.settings;

import static com.renlavel.gps.tracker.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.aitracker.gps.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.view.PasswordChangeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

/**
 * The settings screen as the drawer opens it, signed in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Captured when JUnit builds the test instance, which happens anew for each test and before
     * its body runs.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocaleAndClicks() {
        Locale.setDefault(locale);
        TestSupport.enableClicks();
    }

    /**
     * Scans the server's "users" array for the entry whose renlavelUserDTO username equals name.
     * The tests read and change the returned object to see and set what the server holds. A
     * missing user fails the test with the name as the message.
     */
    static JsonObject serverUser(String name) {
        for (JsonElement e : TestSupport.server().data().getAsJsonArray("users")) {
            if (name.equals(e.getAsJsonObject().getAsJsonObject("renlavelUserDTO").get("username").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Builds the screen from an explicit intent and runs it through create, start and resume.
     */
    private static SettingsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /** Picks a language in the spinner as a user does; the screen finishes with its result. */
    private static void pickLanguage(SettingsActivity activity, int position) {
        // An ACTION_DOWN touch at the current uptime comes before setSelection, so the pick
        // arrives as a user's does. The wait ends once the activity is finishing.
        long now = SystemClock.uptimeMillis();
        activity.laguageSpinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.laguageSpinner.setSelection(position);
        await(activity::isFinishing);
    }

    /** Opens settings from Home's drawer, picks the language and hands the result back to Home. */
    private static HomeActivity homeIn(ActivityController<HomeActivity> home, int position) {
        // Keeps the current Home instance, because the wait below ends only when the controller
        // holds a recreated one.
        HomeActivity before = home.get();
        ((NavigationView) before.findViewById(R.id.nav_view_left)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The drawer item starts settings. Its intent is used both to build the settings activity
        // and to route the result back to Home.
        Intent intent = shadowOf(before).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        pickLanguage(settings, position);
        // The settings result code and result intent are handed to Home's receiveResult directly,
        // with the same intent that started settings.
        shadowOf(before).receiveResult(intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        await(() -> home.get() != before);
        return home.get();
    }

    private static String drawerItem(HomeActivity home, int id) {
        return ((NavigationView) home.findViewById(R.id.nav_view_left)).getMenu().findItem(id).getTitle().toString();
    }

    @Test
    public void notificationSwitchUnregistersAndRegistersTheDeviceAndDrivesTheSubSwitches() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        JsonObject user = serverUser(TestSupport.TRANSPORTER);
        SettingsActivity activity = open();
        // Signed in with notifications on, the master switch starts checked and the sub-switches
        // start enabled.
        assertTrue(activity.notificationBtn.isChecked());
        assertTrue(activity.voiceNotification.isEnabled());

        // After switching off, the test waits for the stored flag to clear, then all three
        // sub-switches must be disabled.
        activity.notificationBtn.performClick();
        await(() -> !AppPreferences.getNotificationEnable());
        for (View sub : new View[]{activity.voiceNotification, activity.soundNotification, activity.vibrateNoification}) {
            assertFalse(sub.isEnabled());
        }

        // Removing gcmKey from the server record first means the equality below proves that
        // switching on sent the Firebase token again.
        user.remove("gcmKey");
        activity.notificationBtn.performClick();
        await(AppPreferences::getNotificationEnable);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), user.get("gcmKey").getAsString());
        // With the master switch on, the sound switch stays enabled, and clicking it stores sound
        // as off.
        activity.soundNotification.performClick();
        assertTrue(activity.soundNotification.isEnabled());
        assertFalse(AppPreferences.isSoundNotiEnable());
    }

    @Test
    public void subSwitchesFollowTheMasterSwitch() {
        // The preferences are set before open so the screen reads them when it is created.
        AppPreferences.setNotificationEnable(false);
        AppPreferences.setVoiceNotificationEnabled(true);
        SettingsActivity off = open();
        assertFalse(off.voiceNotification.isEnabled() || off.voiceNotification.isChecked());
        // turning notifications off resets the stored choices to sound and vibrate, no voice
        assertFalse(AppPreferences.isVoiceNotiEnable());
        assertTrue(AppPreferences.isSoundNotiEnable() && AppPreferences.isVibrateNotiEnable());

        // With notifications on, the stored choices show up as they were saved: sound checked,
        // vibrate enabled but unchecked.
        AppPreferences.setNotificationEnable(true);
        AppPreferences.setVibrateNotificationEnabled(false);
        SettingsActivity on = open();
        assertTrue(on.vibrateNoification.isEnabled() && on.soundNotification.isChecked());
        assertFalse(on.vibrateNoification.isChecked());
    }

    @Test
    public void switchesStartScreenAndLanguageAreSaved() {
        SettingsActivity activity = open();
        // Each switch's stored value is checked right after its click, and the main looper is
        // idled before the next click.
        activity.sortBtn.performClick();
        assertFalse(AppPreferences.getSortEnable());
        shadowOf(Looper.getMainLooper()).idle();
        activity.liveMapRouteDrawBtn.performClick();
        assertFalse(AppPreferences.isLiveMapAddLine());
        shadowOf(Looper.getMainLooper()).idle();

        // A stored vehicle selection lets the test see that turning persistence off clears it to
        // null.
        AppPreferences.setSelectedOuidsForFilterReport(Collections.singleton("v1"));
        activity.reportFilterPersist.performClick();
        assertTrue(AppPreferences.isReportFilterPersist());
        shadowOf(Looper.getMainLooper()).idle();
        activity.reportFilterPersist.performClick();
        assertFalse(AppPreferences.isReportFilterPersist());
        assertNull(AppPreferences.getSelectedOuidsForFilterReport());

        activity.findViewById(R.id.live_map_activity).performClick();
        assertEquals("liveMap", AppPreferences.getDefaultActivityValue());

        // Position 2 stores "hi" with index 2 and finishes with RESULT_OK. A screen opened
        // afterwards resolves its strings in Hindi.
        pickLanguage(activity, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("hi", AppPreferences.getLanguage());
        assertEquals(2, AppPreferences.getLanguageIndex());
        assertEquals("वाहन चालू हुआ", open().getString(R.string.ntf_vehicle_started));
    }

    @Test
    public void homeComesBackInTheLanguageChosen() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        // Home needs the signed-in session and fine location granted before it is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        // Picking position 2 and then position 1 switches Home to Hindi and back to English. Each
        // call returns the recreated Home.
        HomeActivity hindi = homeIn(home, 2);
        assertEquals("डैशबोर्ड", hindi.getSupportActionBar().getTitle().toString());
        assertEquals("सेटिंग्स", drawerItem(hindi, R.id.nav_settings));
        HomeActivity english = homeIn(home, 1);
        assertEquals("Dashboard", english.getSupportActionBar().getTitle().toString());
        assertEquals("Settings", drawerItem(english, R.id.nav_settings));
        // the home screen's own calls answer before it goes
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        // Home is taken through pause, stop and destroy only after the wait above.
        home.pause().stop().destroy();
    }

    @Test
    public void changePasswordIsShownOnlyWithTheAuthority() {
        // The client detail's authorities decide visibility. ROLE_CLIENT alone leaves the button
        // invisible even with changePassword true, while USER_CHANGE_PASSWORD_AUTHORITY shows it.
        AppPreferences.setClientDetail("{\"changePassword\":true,\"authorities\":[\"ROLE_CLIENT\"]}");
        assertEquals(View.INVISIBLE, open().changePassword.getVisibility());
        AppPreferences.setClientDetail("{\"changePassword\":true,\"authorities\":[\"USER_CHANGE_PASSWORD_AUTHORITY\"]}");
        assertEquals(View.VISIBLE, open().changePassword.getVisibility());
    }

    @Test
    public void changedPasswordSignsOutAndWorksForTheNextSignIn() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        JsonObject user = serverUser(TestSupport.TRANSPORTER);
        // The finally block puts the server's usual password back, so later sign-ins work even if
        // an assertion here fails.
        try {
            SettingsActivity activity = open();
            activity.changePassword.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping change password adds PasswordChangeView under "fragment_password" once the
            // looper is idled.
            PasswordChangeView dialog = (PasswordChangeView) activity.getSupportFragmentManager().findFragmentByTag("fragment_password");
            ((EditText) dialog.tvOld).setText(TestSupport.TRANSPORTER_PASSWORD);
            ((EditText) dialog.tvNew).setText("newSecret1");
            dialog.ok.performClick();
            // The progress layout returning to GONE marks the request as done, and the server
            // record must then hold the new password.
            await(() -> activity.findViewById(R.id.rl_progress_layout).getVisibility() == View.GONE);
            assertEquals("newSecret1", user.get("password").getAsString());

            // Advancing the looper two seconds lets the delayed sign-out run. It starts
            // LoginActivity and clears the logged-in state.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.renlavel.gps.tracker.login.LoginActivity", next.getComponent().getClassName());
            assertFalse(AppPreferences.isLoggedIn());
            // Signing in with the new password shows the server accepts it.
            TestSupport.signIn(TestSupport.TRANSPORTER, "newSecret1");
        } finally {
            user.addProperty("password", TestSupport.TRANSPORTER_PASSWORD);
        }
    }
}
