/*
 * Exercises the home activity after a sign-in through TestSupport. It covers drawer navigation, a
 * client's limits, the default screen from settings, announcements, the subscription dialog,
 * logout, enquiries and a refused access token. Each test signs in, and open then builds the
 * activity through an ActivityController kept in a field. settle waits for network threads and
 * runs the main looper before assertions read the screen. setUp fixes the secure android_id so the
 * registered device can be found in the server's data. tearDown settles and destroys whatever
 * activity is open, sets the subscription back to unpaid and calls TestSupport.enableClicks.
 */
package com.renlavel.gps.tracker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.gson.JsonElement;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.TravelSummary.TravelSummaryActivity;
import com.renlavel.gps.tracker.feofence.GeofenceNameListActivity;
import com.renlavel.gps.tracker.kmSummary.GroupSummaryKMActivity;
import com.renlavel.gps.tracker.livemap.LiveMapActivity;
import com.renlavel.gps.tracker.login.LoginActivity;
import com.renlavel.gps.tracker.profile.ProfileActivity;
import com.renlavel.gps.tracker.report.SensorReportActivity;
import com.renlavel.gps.tracker.settings.SettingsActivity;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.vehicleList.DefaultVehicleListActivity;
import com.renlavel.gps.tracker.view.ContactUsActivity;
import com.renlavel.gps.tracker.view.LicenseActivity;
import com.renlavel.gps.tracker.view.PrivacyActivity;
import com.renlavel.gps.tracker.view.VehicleRCActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The home screen as sign-in opens it, against the stand-in server: drawer, default screen,
 * announcements, the subscription check, logout, enquiry and a refused token.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final String DEVICE = "test-device";  // the device TestSupport.signIn registers
    /**
     * Holds the most recently opened activity so tearDown can settle and destroy it. Tests that
     * open a second activity destroy the first themselves before calling open again, because the
     * field is overwritten.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        TestSupport.server();
        // The android_id written here is the value devices() later looks for in the user's record,
        // which is how logout's unregistering is checked.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", DEVICE);
        // the vehicle list asks for it otherwise, before the screens under test
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Settling before destroying lets answers already in flight run against a live
            // activity instead of one being torn down.
            settle();
            controller.pause().stop().destroy();
        }
        // A test flips this to paid, so it is reset to keep the next test on the unpaid path.
        TestSupport.server().setSubscriptionPaid(false);
        TestSupport.enableClicks();
    }

    private HomeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // setup moves the new activity through creation to resume and makes it visible. settle
        // then waits out the calls the screen started, so assertions see their results.
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    private HomeActivity signInAndOpen(String user, String password) {
        TestSupport.signIn(user, password);
        return open();
    }

    /**
     * Waits until no call is in flight and their answers have run. Every client the app builds
     * (ApiRepository's, DownloadService's...) names its running call threads "OkHttp http...";
     * ApiClient.retrofit holds only the last one built.
     */
    private static void settle() {
        // Two rounds are used because an answer run on the main looper can start a further call;
        // the second wait and idle catch that follow-up.
        for (int i = 0; i < 2; i++) {
            // Threads are matched by name across the whole JVM, so every client is covered without
            // the test holding a reference to any of them.
            TestSupport.await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static DialogFragment dialog(HomeActivity home, String tag) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Menu drawerMenu(HomeActivity home) {
        return ((NavigationView) home.findViewById(R.id.nav_view_left)).getMenu();
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    /** The preferences as written to their file. */
    private static String storedPreferences(HomeActivity home) throws IOException {
        // Reads the raw preferences XML from disk rather than going through AppPreferences. The
        // check is therefore what a fresh start would load, not an in-memory value.
        return new String(Files.readAllBytes(home.getSharedPreferencesPath("wedding_pref").toPath()), StandardCharsets.UTF_8);
    }

    /** The devices the server holds for the user. */
    private static String devices(String user) {
        for (JsonElement entry : TestSupport.server().data().getAsJsonArray("users")) {
            // Matches on the serialized entry text, so the username must appear exactly as
            // "username":"<user>". The result is the devices field as text: "null" if the field is
            // absent, and null if no user matches.
            if (entry.toString().contains("\"username\":\"" + user + "\"")) {
                return String.valueOf(entry.getAsJsonObject().get("devices"));
            }
        }
        return null;
    }

    @Test
    public void theDrawerOpensEachScreenAndBackClosesItFirst() {
        HomeActivity home = signInAndOpen(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        assertEquals("Dashboard", home.mToolbar.getTitle().toString());
        assertNotNull(home.fragmentManager.findFragmentByTag("home_fragment"));
        assertTrue(drawerMenu(home).findItem(R.id.nav_enquiry).isVisible());

        // items and screens are parallel arrays: entry i of one must be the drawer item that
        // starts entry i of the other.
        int[] items = {R.id.nav_live, R.id.nav_settings, R.id.nav_sensor_report, R.id.nav_travel_summary, R.id.nav_km_summary,
                R.id.nav_geofence, R.id.check_license, R.id.check_vehicle, R.id.contact_us_menu, R.id.privacy_policy_menu};
        Class<?>[] screens = {LiveMapActivity.class, SettingsActivity.class, SensorReportActivity.class, TravelSummaryActivity.class,
                GroupSummaryKMActivity.class, GeofenceNameListActivity.class, LicenseActivity.class, VehicleRCActivity.class,
                ContactUsActivity.class, PrivacyActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawerMenu(home).performIdentifierAction(items[i], 0);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own item started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // With the drawer open, back must only close it and keep the activity. The second back,
        // with the drawer closed, finishes the activity.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aClientHasNoEnquiryAndIsSentToATransporterLoginForTheSummaries() {
        HomeActivity home = signInAndOpen(TestSupport.CLIENT, TestSupport.CLIENT_PASSWORD);
        assertFalse(drawerMenu(home).findItem(R.id.nav_enquiry).isVisible());
        // Both summary items stay visible to a client, but tapping one only shows a toast and
        // starts no activity.
        for (int item : new int[]{R.id.nav_travel_summary, R.id.nav_km_summary}) {
            assertTrue(drawerMenu(home).findItem(item).isVisible());
            drawerMenu(home).performIdentifierAction(item, 0);
            assertEquals("Please login with transporter", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void theDefaultScreenFromSettingsOpensOverHome() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        // Set after sign-in and before open, so the first start immediately sends the user on to
        // the live map.
        AppPreferences.setDefaultActivity("liveMap");
        assertEquals(LiveMapActivity.class.getName(), shadowOf(open()).getNextStartedActivity().getComponent().getClassName());
        // turned, home comes back with its state: no second live map, one home fragment, one announcement
        controller.recreate();
        settle();
        // A null here shows the recreated home does not start the default screen a second time.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        for (String tag : new String[]{"home_fragment", "announcement dialog"}) {
            // Fragments are counted by tag, so a duplicate added during recreation would give 2
            // instead of 1.
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> tag.equals(f.getTag())).count());
        }
        // Destroyed by hand so the next open gets a fresh controller, which the field then holds
        // for tearDown.
        controller.pause().stop().destroy();
        AppPreferences.setDefaultActivity("vehicleList");
        assertEquals(DefaultVehicleListActivity.class.getName(), shadowOf(open()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadAnnouncementsPopUpUntilDismissedForGoodAndOneOpensTheProfile() throws IOException {
        HomeActivity home = signInAndOpen(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        DialogFragment announcement = dialog(home, "announcement dialog");
        assertEquals("Planned maintenance", text(announcement, R.id.tv_announcement_title));
        assertTrue(text(announcement, R.id.tv_textMessage).contains("Sunday 02:00-03:00"));
        // The first click ticks "don't show again", which adds the announcement id a1 to the ids
        // AppPreferences keeps.
        announcement.getDialog().findViewById(R.id.chbox_dont_show_again).performClick();
        assertTrue(AppPreferences.getAnnouncementsIds().contains("a1"));
        // unticked, then ticked again: each choice reaches the file the next start reads
        announcement.getDialog().findViewById(R.id.chbox_dont_show_again).performClick();
        assertFalse(storedPreferences(home).contains("<string>a1</string>"));
        announcement.getDialog().findViewById(R.id.chbox_dont_show_again).performClick();
        assertTrue(storedPreferences(home).contains("<string>a1</string>"));
        controller.pause().stop().destroy();
        // With a1 stored, a newly opened home shows no announcement dialog.
        assertNull(dialog(open(), "announcement dialog"));

        controller.pause().stop().destroy();
        // The client's announcement uses its close button as a "View profile" link instead of a
        // plain close.
        home = signInAndOpen(TestSupport.CLIENT, TestSupport.CLIENT_PASSWORD);
        announcement = dialog(home, "announcement dialog");
        assertEquals("View profile", text(announcement, R.id.btn_announce_close));
        announcement.getDialog().findViewById(R.id.btn_announce_close).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnpaidSubscriptionHoldsTheAppUntilLogoutAndAPaidOneShowsNothing() {
        HomeActivity home = signInAndOpen(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        DialogFragment subscription = dialog(home, "fragment_maintenance");
        assertTrue(text(subscription, R.id.tv_msg).contains("Your subscription is unpaid"));
        // A non-cancelable dialog cannot be dismissed by back or an outside tap, so the Logout
        // button is the only way on.
        assertFalse(subscription.isCancelable());
        assertEquals("Logout", text(subscription, R.id.btn_close));
        subscription.getDialog().findViewById(R.id.btn_close).performClick();
        // Logging out finishes the activity asynchronously, so the test polls isFinishing before
        // reading the started intent.
        TestSupport.await(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.isLoggedIn());

        controller.pause().stop().destroy();
        // With the subscription paid on the server, a fresh sign-in shows no subscription dialog;
        // tearDown sets it back to unpaid.
        TestSupport.server().setSubscriptionPaid(true);
        assertNull(dialog(signInAndOpen(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD), "fragment_maintenance"));
    }

    @Test
    public void logoutUnregistersTheDeviceAndReturnsToTheLoginScreen() {
        HomeActivity home = signInAndOpen(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        // Sign-in is expected to have registered DEVICE with the server. Logout must remove it
        // from the server's record as well as clear the local login.
        assertTrue(devices(TestSupport.TRANSPORTER).contains(DEVICE));
        drawerMenu(home).performIdentifierAction(R.id.nav_logout, 0);
        TestSupport.await(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.isLoggedIn());
        assertFalse(devices(TestSupport.TRANSPORTER).contains(DEVICE));
    }

    @Test
    public void anEnquiryIsSentWithItsTypeAndDetails() {
        HomeActivity home = signInAndOpen(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        drawerMenu(home).performIdentifierAction(R.id.nav_enquiry, 0);
        AlertDialog enquiry = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) enquiry.findViewById(R.id.spinner_enquiry_type)).setSelection(1);
        ((EditText) enquiry.findViewById(R.id.et_enquiry_details)).setText("Renew insurance of MH12AB1001");
        enquiry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The enquiry is posted asynchronously, so the confirmation toast is awaited before the
        // server's data is read.
        TestSupport.await(() -> "Enquiry sent".equals(ShadowToast.getTextOfLatestToast()));
        // The check is a substring of the serialized enquiries array, so field order and exact
        // values all matter.
        assertTrue(TestSupport.server().data().getAsJsonArray("enquiries").toString().contains(
                "\"enquiryType\":\"Insurance\",\"details\":\"Renew insurance of MH12AB1001\",\"username\":\"transporter1\""));
    }

    @Test
    public void aRefusedTokenReturnsToTheLoginScreen() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        // The stored token is replaced after sign-in, so the calls the home screen makes on start
        // carry a token the server refuses.
        AppPreferences.setAccessToken("Bearer expired");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // Built without open's settle; the test polls for the activity finishing instead.
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        TestSupport.await(controller.get()::isFinishing);
        assertEquals("Please login again", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.isLoggedIn());
    }
}
