/*
 * Opens the vehicle list as the transporter and taps a vehicle row to get its eleven-item action
 * sheet. It checks what each action does: start a screen with the vehicle's extras, ask for the
 * call permission, share a live or map link, or send the parking command. VehicleListScreen is
 * opened before each test and closed after it. Started screens are read from Robolectric's queue
 * of started activities, so each action's intent is taken before the next action.
 */
package com.renlavel.gps.tracker.vehicleList;

import static com.renlavel.gps.tracker.vehicleList.VehicleListScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Switch;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.livemap.LiveMapActivity;
import com.renlavel.gps.tracker.lock.LockActivity;
import com.renlavel.gps.tracker.maintenance.MaintenanceAlertActivity;
import com.renlavel.gps.tracker.notifications.NotificationsActivity;
import com.renlavel.gps.tracker.report.DefaultReportActivity;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.view.NearbyPlacesDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 2: the action sheet of a tapped vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleActionsTest {

    private VehicleListScreen screen;

    @Before
    public void open() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        screen = new VehicleListScreen().open();
    }

    @After
    public void close() {
        screen.close();
    }

    /** Taps the vehicle's row, then the sheet's action. */
    private void action(String vehicleNo, int actionId) {
        // The sheet must hold eleven items. Action ids count from 1, so id n is child n-1, and the
        // holder's item confirms the id before the tap.
        RecyclerView sheet = screen.sheet(vehicleNo);
        assertEquals(11, sheet.getChildCount());
        View item = sheet.getChildAt(actionId - 1);
        assertEquals(actionId, ((BottomSheetAdapter.BottomSheetViewHolder) sheet.getChildViewHolder(item)).item.getActionId());
        tap(item);
    }

    private Intent started(Class<?> screenClass) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next screen
        // started, and its class name must match.
        Intent intent = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(screenClass.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Dialog dialog(String tag) {
        // Fails with the tag as the message when no dialog fragment with that tag was added.
        DialogFragment fragment = (DialogFragment) screen.activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getDialog();
    }

    @Test
    public void actionsOpenTheirScreensWithTheVehicle() {
        action("MH12AB1001", 1);
        // Each action's extras come from the tapped vehicle: live map gets id and driver phone,
        // route gets number and type "Truck", and lock gets device type "Concox", SIM number and
        // isLock false.
        Intent live = started(LiveMapActivity.class);
        assertEquals("v1001", live.getStringExtra("vehicleId"));
        assertEquals("9800000001", live.getStringExtra(AppConstants.phoneKey));
        action("MH12AB1001", 2);
        Intent route = started(RouteActivity.class);
        assertEquals("MH12AB1001", route.getStringExtra("vehicleNo"));
        assertEquals("Truck", route.getStringExtra("vehicleType"));
        action("MH12AB1001", 3);
        assertEquals("Truck", started(DefaultReportActivity.class).getStringExtra("vehicleType"));
        action("MH12AB1001", 6);
        assertEquals("MH12AB1001", started(NotificationsActivity.class).getStringExtra("vehicleNo"));
        action("MH12AB1001", 7);
        assertEquals("v1001", started(MaintenanceAlertActivity.class).getStringExtra("vehicleId"));
        action("MH12AB1001", 8);
        Intent lock = started(LockActivity.class);
        assertEquals("Concox", lock.getStringExtra("vehicleType"));
        assertEquals("9900000001", lock.getStringExtra("simNumber"));
        assertFalse(lock.getBooleanExtra("isLock", true));
        action("MH12AB1001", 11);
        started(HistoryLocationActivity.class);

        action("MH12AB1001", 10);
        // Action 10 starts no screen. It adds a NearbyPlacesDialog under "nearByFragment".
        assertTrue(screen.activity.getSupportFragmentManager().findFragmentByTag("nearByFragment") instanceof NearbyPlacesDialog);
    }

    @Test
    public void callAsksForThePermissionThenCallsEachVehiclesDriver() {
        action("MH12AB1001", 4);
        // Without CALL_PHONE, the call action only requests the permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen.activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(screen.activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting the permission and delivering the result with request code 10 places the
        // waiting call to the first vehicle's driver.
        screen.activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9800000001", call.getDataString());

        // Granted now: each call dials at once, the number of the vehicle tapped.
        action("MH12CD2002", 4);
        assertEquals("tel:9800000002", shadowOf(screen.activity).getNextStartedActivity().getDataString());
        action("MH12AB1001", 4);
        assertEquals("tel:9800000001", shadowOf(screen.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheLiveLinkForTheChosenTime() {
        action("MH12AB1001", 5);
        Dialog share = dialog("fragment_time_to_live");
        tap(share.findViewById(R.id.radio_one_hr));
        tap(share.findViewById(R.id.share_report_ok));

        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Vehicle No: MH12AB1001\nDriver Ph: 9800000001\nLocation: Shivajinagar, Pune"));
        // The text after "share?key=" is URL-decoded and then Base64-decoded into
        // "vehicleId,expirySeconds". For one hour, a current time of 1,000,000 s must give
        // 1,003,600, within 5 seconds.
        String key = text.substring(text.indexOf("share?key=") + 10).trim();
        String[] idAndExpiry = new String(Base64.decode(Uri.decode(key), Base64.DEFAULT)).split(",");
        assertEquals("v1001", idAndExpiry[0]);
        assertEquals(System.currentTimeMillis() / 1000 + 3600, Long.parseLong(idAndExpiry[1]), 5);

        // Another time, then "Current location only": the map link, not a live one.
        action("MH12AB1001", 5);
        share = dialog("fragment_time_to_live");
        tap(share.findViewById(R.id.radio_one_hr));
        tap(share.findViewById(R.id.radio_once));
        tap(share.findViewById(R.id.share_report_ok));
        chooser = shadowOf(screen.activity).getNextStartedActivity();
        text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("\nmap: http://maps.google.com/maps?q=loc:") && !text.contains("Live Track"));
    }

    @Test
    public void parkingSendsTheSensorCommandAndShowsTheReply() {
        // The parking switch starts unchecked for this vehicle. Checking it and tapping ok sends
        // the command, and a toast naming the vehicle answers.
        action("MH14EF3003", 9);
        Dialog parking = dialog("parkingFragment");
        Switch parked = parking.findViewById(R.id.switch_parking);
        assertFalse(parked.isChecked());
        parked.setChecked(true);
        tap(parking.findViewById(R.id.btn_parking_ok));

        TestSupport.await(() -> "Parking mode on for MH14EF3003".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // the reply fetches the list again, which shows the vehicle parked
        TestSupport.await(() -> screen.row("MH14EF3003").findViewById(R.id.iv_park).getVisibility() == View.VISIBLE);

        // For MH12CD2002 the parking action shows "vehicle is not connected" at once, with no
        // wait.
        action("MH12CD2002", 9);
        assertEquals("vehicle is not connected", ShadowToast.getTextOfLatestToast());
    }
}
