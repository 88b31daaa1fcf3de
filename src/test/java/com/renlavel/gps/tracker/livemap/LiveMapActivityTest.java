/*
 * Robolectric tests drive LiveMapActivity in two modes: with no extras it maps every vehicle of
 * the signed-in transporter, and with a vehicle id it tracks that one vehicle by polling the
 * server on a timer. Each test signs in first, builds the activity into the shared controller
 * field, and leaves teardown to close(). Server replies arrive asynchronously, so tests wait on
 * the map or step the main looper before asserting. withShortRefresh swaps the static refresh
 * timings in AppConstants for one check and puts them back afterwards, so tests that need several
 * polls finish quickly.
 */
package com.renlavel.gps.tracker.livemap;

import static com.renlavel.gps.tracker.map.RoutePlaybackMapTest.runMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.lock.LockActivity;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.notifications.NotificationsActivity;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.util.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * The live map of all vehicles, and the live tracking of one, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMapActivityTest {

    /**
     * Every test must assign this, because close() pauses, stops and destroys whatever it holds.
     */
    private ActivityController<LiveMapActivity> controller;

    @Before
    public void signIn() {
        // All vehicle ids, numbers and phone numbers asserted below belong to this transporter
        // account.
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
    }

    @After
    public void close() {
        // onStop cancels the refresh timer.
        controller.pause().stop().destroy();
        // Handled through TestSupport after teardown, so the next test starts with taps accepted.
        TestSupport.enableClicks();
    }

    /** A tap, then a step of the looper, which lets ButterKnife take the next tap. */
    private static void click(View view) {
        view.performClick();
        // The condition is already true, so this only advances the main looper once instead of
        // waiting for anything.
        runMainLooper(() -> true);
    }

    @Test
    public void allVehicles() {
        // No extras, so the activity shows every vehicle; setup() takes it through create, start
        // and resume.
        controller = Robolectric.buildActivity(LiveMapActivity.class).setup();
        LiveMapActivity activity = controller.get();
        // The New vehicle MH12GH4004 has no position; the other three are clustered (by default).
        TestSupport.await(() -> activity.googleMap != null && activity.googleMap.getMarkers().size() == 3);
        GoogleMap map = activity.googleMap;

        // Turning clustering off draws each vehicle as its own marker, so the count stays three.
        activity.stchClustring.performClick();
        assertEquals(3, map.getMarkers().size());
        Bitmap icon = map.getMarkers().get(0).getIcon().getBitmap();
        // The vehicle number sits above the icon.
        assertTrue(icon.getHeight() > icon.getWidth());
        // With the vehicle number turned off, every icon must be square; the same loop finds the
        // marker of MH12CD2002 so it can be tapped later.
        activity.stchVehicleNO.performClick();
        assertEquals(3, map.getMarkers().size());
        Marker idle = null;
        for (Marker marker : map.getMarkers()) {
            icon = marker.getIcon().getBitmap();
            assertEquals(icon.getHeight(), icon.getWidth());
            // Each marker's tag carries the VehicleData it was drawn for.
            if ("MH12CD2002".equals(((VehicleData) marker.getTag()).getVehicleNo())) idle = marker;
        }

        // Each toggle goes through click() so the next button's tap is accepted.
        click(activity.findViewById(R.id.iv_traffic));
        assertTrue(map.isTrafficEnabled());
        click(activity.findViewById(R.id.iv_satellite));
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        // The camera is first moved away, so show-all has to move it back to fit every marker.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        click(activity.findViewById(R.id.iv_show_all));
        for (Marker marker : map.getMarkers()) {
            assertTrue(map.getProjection().getVisibleRegion().latLngBounds.contains(marker.getPosition()));
        }

        // Tapping a marker opens LiveMapActivity again, this time for that vehicle, with its id
        // and driver phone as extras.
        map.performMarkerClick(idle);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveMapActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v1002", detail.getStringExtra(AppConstants.vehicleIdKey));
        assertEquals("9800000002", detail.getStringExtra(AppConstants.phoneKey));
    }

    @Test
    public void clusteredVehiclesStayAcrossRefreshes() {
        // Several refreshes must pass within the await, so the timer runs with the short period.
        withShortRefresh(() -> {
            controller = Robolectric.buildActivity(LiveMapActivity.class).setup();
            LiveMapActivity activity = controller.get();
            TestSupport.await(() -> activity.googleMap != null && activity.googleMap.getMarkers().size() == 3);
            // Each refresh clears the map; the clustered vehicles must be drawn again as new markers.
            for (int refresh = 0; refresh < 2; refresh++) {
                // Snapshot of the current markers; the await holds only once three markers are
                // drawn and none of them is in the snapshot, meaning a refresh has replaced them
                // all. The loop checks two refreshes in a row.
                List<Marker> before = activity.googleMap.getMarkers();
                TestSupport.await(() -> activity.googleMap.getMarkers().size() == 3
                        && Collections.disjoint(before, activity.googleMap.getMarkers()));
            }
        });
    }

    @Test
    public void vehicleWithoutData() {
        // v1004 is the vehicle that has no position, so tracking it gets no location.
        Intent intent = new Intent().putExtra(AppConstants.vehicleIdKey, "v1004").putExtra(AppConstants.vehicleNoKey, "MH12GH4004");
        controller = Robolectric.buildActivity(LiveMapActivity.class, intent).setup();
        // The toast comes after the server reply, so the test waits for it before reading its
        // text.
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Location is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneVehicle() {
        // Tracking needs several polls before the trail is long enough, so the refresh is
        // shortened.
        withShortRefresh(this::trackOneVehicle);
    }

    /** Runs the check with the 5 s refresh made short for the test. */
    private static void withShortRefresh(Runnable check) {
        // The old values are saved so the finally block restores them even when the check fails;
        // these static fields are shared by every later test in the run.
        Integer delay = AppConstants.liveMapRefreshDelayMs;
        Integer period = AppConstants.liveMapRefreshPeriodMs;
        AppConstants.liveMapRefreshDelayMs = 300;
        AppConstants.liveMapRefreshPeriodMs = 300;
        try {
            check.run();
        } finally {
            AppConstants.liveMapRefreshDelayMs = delay;
            AppConstants.liveMapRefreshPeriodMs = period;
        }
    }

    private void trackOneVehicle() {
        // As the vehicle list's action sheet starts it. The marker animates from the first fix on,
        // so the server is held until the screen is up, and then the looper runs with a moving
        // clock instead of idling.
        Intent intent = new Intent().putExtra(AppConstants.vehicleIdKey, "v1001").putExtra(AppConstants.vehicleNoKey, "MH12AB1001")
                .putExtra(AppConstants.phoneKey, "9800000001");
        // The monitor is released as soon as setup() returns, which lets the first poll's answer
        // through to a screen that already exists.
        synchronized (TestSupport.server()) {
            controller = Robolectric.buildActivity(LiveMapActivity.class, intent).setup();
        }
        LiveMapActivity activity = controller.get();
        // runMainLooper advances the clock until its condition holds; first the marker must exist.
        runMainLooper(() -> activity.vehicleMarker != null);
        // From the previous fix to 18.5205, 73.856, then on along the fixes of the next polls.
        runMainLooper(() -> activity.vehicleMarker.getPosition().latitude > 18.5215);
        // Waits until a second polyline exists and holds more than ten points, so several polls'
        // fixes have been drawn.
        runMainLooper(() -> activity.googleMap.getPolylines().size() > 1 && activity.googleMap.getPolylines().get(1).getPoints().size() > 10);

        assertEquals("MH12AB1001 Live", activity.mToolbar.getTitle().toString());
        assertNotEquals("", ((TextView) activity.findViewById(R.id.tv_live_address)).getText().toString());
        // Odometer text is shown as the plain number from the server.
        assertEquals("45210", ((TextView) activity.findViewById(R.id.tv_live_odometer)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_live_today_km)).getText().toString().endsWith(" km"));
        // The speed gauge is drawn into a bare Canvas; Robolectric's shadow records each text
        // drawn, and the last one is the speed label.
        Canvas gauge = new Canvas();
        activity.speedView.draw(gauge);
        assertEquals("42 km/h", shadowOf(gauge).getDrawnTextEvent(shadowOf(gauge).getTextHistoryCount() - 1).text);
        assertEquals("Lock", ((TextView) activity.findViewById(R.id.tv_lock)).getText().toString());

        click(activity.findViewById(R.id.tv_share));
        runMainLooper(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_time_to_live") != null);
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_time_to_live");
        assertEquals("MH12AB1001", ((TextView) share.getView().findViewById(R.id.share_title)).getText().toString());
        // The one-hour option is picked before OK, which then starts a chooser around the share
        // intent.
        click(share.getView().findViewById(R.id.radio_one_hr));
        click(share.getView().findViewById(R.id.share_report_ok));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the actual share intent in EXTRA_INTENT; its EXTRA_TEXT holds the
        // message.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the message so a failure shows what was actually shared.
        assertTrue(text, text.contains("Vehicle No: MH12AB1001\nDriver Ph: 9800000001")
                && text.contains("Live Track: http://share.fleet.example/gps/share?key="));

        // With CALL_PHONE granted, the call tap starts an activity whose data is the driver's tel:
        // number.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(activity.findViewById(R.id.tv_call));
        assertEquals("tel:9800000001", shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity.findViewById(R.id.tv_notification));
        assertEquals(NotificationsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.tv_lock));
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        // The lock screen receives the SIM number of the tracked vehicle.
        assertEquals("9900000001", lock.getStringExtra(AppConstants.simNumberKey));
        click(activity.findViewById(R.id.tv_history));
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("MH12AB1001", history.getStringExtra(AppConstants.vehicleNoKey));
    }
}
