/*
 * Drives the messaging service directly with built RemoteMessages and reads back what it posts
 * through Robolectric's shadow of the notification manager. Every case goes through receive, which
 * clears earlier notifications and wraps a fixed JSON payload, carrying the given type and message
 * text, under the "message" data key. It returns the first notification posted. The tests cover
 * the text and icon for each type, the channel chosen from the sound and vibrate preferences, the
 * off switch, spoken text in another language and the full-screen parking alarm. The default
 * locale is restored after each test, so a test that changes it does not affect the next one.
 */
package com.renlavel.gps.tracker.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.aitracker.gps.R;
import com.google.firebase.messaging.RemoteMessage;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.view.ParkingViolationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Push messages handed to the messaging service as the host delivers them: a data map whose
 * "message" entry holds the notification JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class TBFirebaseMessagingServiceTest {

    /**
     * Captured when the test instance is built, before any test body runs, so restoreLocale can
     * put it back.
     */
    private final Locale locale = Locale.getDefault();
    private TBFirebaseMessagingService service;
    private NotificationManager manager;

    @Before
    public void createService() {
        // The service is created once per test, and the manager is taken from that service's own
        // context so the shadow sees what the service posts.
        service = Robolectric.buildService(TBFirebaseMessagingService.class).create().get();
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Delivers one message and returns what it posted (null for nothing). */
    private Notification receive(int type, String message) {
        // Cleared first so the notification returned is the one this message produced, not one
        // left by an earlier call in the same test.
        manager.cancelAll();
        String json = "{\"type\":" + type + ",\"vehicleNo\":\"MH12AB1001\",\"notiTime\":\"15/12/2026 10:00\","
                + "\"address\":\" near Hadapsar\",\"message\":\"" + message + "\",\"overSpeed\":\"85\"}";
        service.onMessageReceived(new RemoteMessage.Builder("fleet@gcm.example")
                .setData(Collections.singletonMap("message", json)).build());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Only the first posted notification is returned; a message that posts nothing gives null,
        // which nothingWhileNotificationsAreOff relies on.
        return posted.isEmpty() ? null : posted.get(0);
    }

    @Test
    public void eachKindPostsItsTextAndIconAndOpensHome() {
        // Each row holds the type, the message field, the expected small icon and the expected
        // text. Type 4 takes its on or off wording from the message field. Type 30 shows the
        // message field itself with the app icon. Types 18 to 21 are expected without the address,
        // while the others end with it.
        Object[][] kinds = {
                {2, "", R.drawable.started_vehicle, "Vehicle started ! near Hadapsar"},
                {3, "", R.drawable.stopped_vehicle, "Vehicle stopped! near Hadapsar"},
                {1, "", R.drawable.report_overspeed, "Vehicle over speed 85. near Hadapsar"},
                {5, "", R.drawable.report_idle, "Vehicle idle near Hadapsar"},
                {4, "AC ON", R.drawable.fan_on, "AC on near Hadapsar"},
                {4, "AC OFF", R.drawable.fan_on, "AC off near Hadapsar"},
                {18, "", R.drawable.battery_disconnected_noti, "Battery disconnected"},
                {20, "", R.drawable.geofence_in, "Geofence in"},
                {21, "", R.drawable.geofence_out, "Geofence out"},
                {19, "", R.drawable.panic_notiication, "Panic button pressed"},
                {30, "Fuel refilled", R.mipmap.appicon, "Fuel refilled"},
        };
        for (Object[] kind : kinds) {
            Notification n = receive((Integer) kind[0], (String) kind[1]);
            // The title is always the vehicle number from the payload, and tapping always opens
            // HomeActivity, whatever the type.
            assertEquals(kind[3], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(kind[2], n.getSmallIcon().getResId());
            assertEquals("MH12AB1001", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        }
    }

    @Test
    public void soundAndVibrateChooseTheChannelAndPanicHasItsSiren() {
        // The preferences persist between calls, so each step changes one setting. Each of the
        // four sound and vibrate combinations is expected to land on a different channel id.
        assertEquals("23811", receive(2, "").getChannelId());
        AppPreferences.setVibrateNotificationEnabled(false);
        assertEquals("238115", receive(2, "").getChannelId());
        AppPreferences.setSoundNotificationEnabled(false);
        assertEquals("238114", receive(2, "").getChannelId());
        AppPreferences.setVibrateNotificationEnabled(true);
        assertEquals("238116", receive(2, "").getChannelId());

        // At this point sound is still off and vibrate on, yet the panic type gets its own channel
        // rather than the one those settings chose above.
        Notification panic = receive(19, "");
        assertEquals("238119", panic.getChannelId());
        // the sound is named by its numeric id, which public.xml keeps for R.raw.police
        assertEquals(2131689492, R.raw.police);
        // The channel's sound URI is built from the package name and the raw resource id, so this
        // string changes whenever that id does.
        assertEquals("android.resource://com.aitracker.gps/2131689492", manager.getNotificationChannel("238119").getSound().toString());
    }

    @Test
    public void nothingWhileNotificationsAreOff() {
        AppPreferences.setNotificationEnable(false);
        assertEquals(null, receive(2, ""));
    }

    @Test
    public void voiceSpeaksTheTextInTheChosenLanguage() {
        // With voice on and the language set to "hi", the posted text is the translated phrase
        // followed by the address. The spoken text is the vehicle number joined directly to the
        // phrase, without the address.
        AppPreferences.setVoiceNotificationEnabled(true);
        AppPreferences.setLanguage("hi");
        Notification n = receive(2, "");
        assertEquals("वाहन चालू हुआ ! near Hadapsar", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("MH12AB1001वाहन चालू हुआ !", shadowOf(service.textToSpeech).getLastSpokenText());
    }

    @Test
    public void parkedOpensTheAlarmWithTheVehicleNumber() {
        // Type 22 posts on its own channel and carries a full-screen intent, not only a tap
        // intent.
        Notification alarm = receive(22, "");
        assertEquals("7892", alarm.getChannelId());
        Intent open = shadowOf(alarm.fullScreenIntent).getSavedIntent();
        assertEquals(ParkingViolationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("MH12AB1001", open.getStringExtra(AppConstants.vehicleNoKey));
        // An activity started from outside an activity context needs the new-task flag, so its
        // presence is asserted.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the alert stays once the messaging service has handled the message and goes
        service.onDestroy();
        // After onDestroy the shadow manager still holds exactly one notification, the alarm
        // posted above.
        assertEquals(1, shadowOf(manager).size());
    }
}
