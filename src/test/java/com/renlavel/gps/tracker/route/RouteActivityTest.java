/*
 * Checks, under Robolectric, what RouteActivity draws on its GoogleMap once a vehicle's route
 * arrives. Each test first signs in as the transporter. One test starts the activity the way the
 * live map does, so the filter dialog supplies the range. It then narrows the overspeed and
 * stoppage limits and plays the route back. The other test starts it as a report row does, with
 * the range already in the extras, so no dialog appears and a day with no data gives a toast.
 * TestSupport.enableClicks runs after every test.
 */
package com.renlavel.gps.tracker.route;

import static com.renlavel.gps.tracker.map.RoutePlaybackMapTest.runMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.model.VehicleCoordinate;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Route history of one vehicle against the stand-in server: its date range from the filter
 * dialog or from a report row, the route in speed colours, the stoppages, and the playback.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    @Before
    public void signIn() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
    }

    @After
    public void enableClicks() {
        TestSupport.enableClicks();
    }

    /** A tap, then a step of the looper, which lets ButterKnife take the next tap. */
    private static void click(View view) {
        view.performClick();
        runMainLooper(() -> true);
    }

    /**
     * Counts markers whose VehicleCoordinate tag has a stoppage model. Every marker on the map
     * must carry a VehicleCoordinate tag, or the cast throws.
     */
    private static int stoppages(GoogleMap map) {
        int count = 0;
        for (Marker marker : map.getMarkers()) {
            if (((VehicleCoordinate) marker.getTag()).getStoppageModel() != null) count++;
        }
        return count;
    }

    @Test
    public void routeChosenInTheFilterDialog() {
        // As the live map's history button starts it.
        Intent intent = new Intent().putExtra(AppConstants.vehicleNoKey, "MH12AB1001").putExtra(AppConstants.vehicleTypeKey, "Truck");
        // setup() runs create, start and resume, so the filter dialog fragment is already added
        // when it is looked up by its tag.
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        assertEquals("MH12AB1001 Vehicle history", activity.mToolbar.getTitle().toString());
        DialogFragment filter = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_route");
        // From yesterday (picked) to today 23:59.
        filter.getView().findViewById(R.id.filter_date_from_date).performClick();
        // Clicking the from-date field shows a DatePickerDialog, found as the latest dialog.
        // Passing yesterday's fields to updateDate and pressing the positive button sets the start
        // date; Calendar months are zero-based, as updateDate expects.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        filter.getView().findViewById(R.id.filter_report_ok).performClick();
        GoogleMap map = activity.googleMap;
        // The route is drawn only after the response comes, so the test waits for the first marker
        // before reading polylines, markers or coordinates.
        TestSupport.await(() -> !map.getMarkers().isEmpty());

        // One line in the normal colour without a speed limit, the start and end markers, and
        // every stoppage numbered.
        assertEquals(1, map.getPolylines().size());
        assertEquals(activity.getResources().getColor(R.color.route_normal), map.getPolylines().get(0).getColor());
        // The first marker on the map is expected to be the start marker, so this relies on
        // markers being listed in the order they were added.
        assertEquals(R.drawable.play_start, map.getMarkers().get(0).getIcon().getResourceId());
        int allStoppages = stoppages(map);
        assertTrue(allStoppages >= 2);
        // The last coordinate's total distance is the trip distance shown in tvKm. It is treated
        // as meters, so dividing by 1000 bounds the trip below 100 km.
        VehicleCoordinate last = activity.coordinates.get(activity.coordinates.size() - 1);
        assertEquals(DateUtil.formatMeters(last.getTotalDistance()) + " km", activity.tvKm.getText().toString());
        assertTrue(last.getTotalDistance() / 1000 < 100);

        // Keeps the last marker that has a stoppage model; at least two were counted above, so one
        // is found.
        Marker stoppage = null;
        for (Marker marker : map.getMarkers()) {
            if (((VehicleCoordinate) marker.getTag()).getStoppageModel() != null) stoppage = marker;
        }
        map.performMarkerClick(stoppage);
        // The map's info window adapter builds the view for this marker, and its address line must
        // end with ", Pune".
        TextView place = map.getInfoWindowAdapter().getInfoWindow(stoppage).findViewById(R.id.route_info_address);
        assertTrue(place.getText().toString(), place.getText().toString().endsWith(", Pune"));
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.llStoppageBottom);
        // The marker click opens the stoppage bottom sheet. The looper runs until the sheet
        // reports expanded, and only then are its duration and distance fields read.
        runMainLooper(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        VehicleCoordinate halt = (VehicleCoordinate) stoppage.getTag();
        assertEquals(DateUtil.formatSeconds(halt.getTotalDuration()), activity.totalDuration.getText().toString());
        // The halt duration must read as three two-digit fields separated by colons.
        assertTrue(activity.totalDuration.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(DateUtil.formatMeters(halt.getTotalDistance()) + " km", activity.totalDistance.getText().toString());
        assertEquals(View.VISIBLE, activity.btnRedirect.getVisibility());

        // Over 20 km/h the route turns orange, and only halts of 90 minutes or more keep a marker.
        click(activity.findViewById(R.id.iv_filter_stoppage_overspeed));
        ((EditText) activity.findViewById(R.id.et_overspeed_range)).setText("20");
        ((EditText) activity.findViewById(R.id.et_stoppage_range)).setText("90");
        click(activity.findViewById(R.id.btn_view));
        Set<Integer> colours = new HashSet<>();
        for (Polyline line : map.getPolylines()) colours.add(line.getColor());
        // The HashSet reduces the many polylines to their distinct colours. Two colours means the
        // route was split into normal and overspeed segments.
        assertEquals(2, colours.size());
        assertTrue(colours.contains(activity.getResources().getColor(R.color.route_overspeed)));
        // Fewer stoppage markers than before shows that the 90-minute minimum removed the shorter
        // halts.
        assertTrue(stoppages(map) < allStoppages);

        // Played back at pace 90 to the last point.
        activity.seekBar.setProgress(90);
        click(activity.ivPlay);
        assertTrue(activity.playing);
        runMainLooper(() -> !activity.playing);
        // Counts markers placed exactly on the last coordinate, comparing latitude and longitude
        // as doubles.
        int atEnd = 0;
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition().latitude == last.getLatitude() && marker.getPosition().longitude == last.getLongitude()) atEnd++;
        }
        // The end marker and the vehicle.
        assertEquals(2, atEnd);
    }

    @Test
    public void routeOfAReportRow() {
        // Both days are formatted with DateUtil.dateFormat and then joined with " 00:00" and "
        // 23:59" to form the range a report row passes.
        Calendar day = Calendar.getInstance();
        String today = DateUtil.dateFormat.format(day.getTime());
        day.add(Calendar.DATE, -1);
        String yesterday = DateUtil.dateFormat.format(day.getTime());
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, report(yesterday + " 00:00", today + " 23:59")).setup().get();
        TestSupport.await(() -> !activity.googleMap.getMarkers().isEmpty());
        // Started from a report, the activity adds no filter dialog fragment, because the extras
        // already carry the range.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_route"));
        // More than ten points in the first polyline shows the whole two-day route was drawn, not
        // just its ends.
        assertTrue(activity.googleMap.getPolylines().get(0).getPoints().size() > 10);

        // A fixed past day with no data makes the activity show a toast and draw no markers.
        RouteActivity empty = Robolectric.buildActivity(RouteActivity.class, report("01/01/2020 00:00", "01/01/2020 23:59")).setup().get();
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.googleMap.getMarkers().isEmpty());
    }

    /** As a report row starts it (its device id goes as the vehicle type). */
    private static Intent report(String start, String end) {
        // fromKey "report" with start and end extras is the entry that skips the filter dialog, as
        // routeOfAReportRow asserts.
        return new Intent().putExtra(AppConstants.vehicleNoKey, "MH12AB1001").putExtra(AppConstants.startDateKey, start)
                .putExtra(AppConstants.endDateKey, end).putExtra(AppConstants.fromKey, "report").putExtra(AppConstants.vehicleTypeKey, "Concox");
    }
}
