/*
 * Checks the map screens' geometry helpers and route drawing under Robolectric: static distance
 * and duration on AbstractVehicleMapActivity, bearing on a RouteActivity, and what showRoute
 * leaves on the activity's GoogleMap for a hand-built list of points. Each test builds a
 * RouteActivity from reportIntent, whose window holds no route, so the map carries only what the
 * test draws. speedLimit and haltThreshold are plain string fields that are set before each
 * showRoute call. Playback is started and paused with togglePlayback and moved on with
 * runMainLooper, which advances the shadow clock and drains the main looper until a condition
 * holds.
 */
package com.renlavel.gps.tracker.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aitracker.gps.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.model.StoppageModel;
import com.renlavel.gps.tracker.model.VehicleCoordinate;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.DistanceUnit;
import com.renlavel.gps.tracker.util.DurationUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The rules the map screens rest on: distance, duration and bearing, and how a route is cut into
 * speed-coloured segments and stoppage markers.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlaybackMapTest {

    /**
     * Runs the main looper with its clock moving on 100 ms a step (the markers animate frame by
     * frame, each frame posted at once), a few tasks a step, at least one step and until the
     * condition holds.
     */
    public static void runMainLooper(BooleanSupplier done) {
        // Works on the shadow of the main looper, where the playback frames are posted, so
        // runOneTask runs them on this thread.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The deadline is read once, 20 000 ms past the clock at entry, and the assert on each
        // step fails the test with "timed out" once it has passed, so a condition that never holds
        // cannot loop forever.
        long end = System.currentTimeMillis() + 20_000;
        // The do-while checks the condition only after one step, so even a condition that is true
        // on entry costs one step.
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Moving the clock before running tasks lets frames posted with a delay of up to 100
            // ms fall due within this step.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            // At most ten tasks run in a step, and the loop stops early once the looper is idle;
            // frames posted while a task runs wait for the next step and its extra 100 ms.
            for (int i = 0; i < 10 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            // An interrupt during the pause ends the run as an IllegalStateException rather than
            // being swallowed.
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (!done.getAsBoolean());
    }

    @Before
    public void signIn() {
        // Every test here runs signed in as the transporter, before any activity is built.
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
    }

    @Test
    public void distanceDurationAndBearing() {
        // One degree of latitude is 60 nautical miles: 111.2 km.
        assertEquals(111.19, AbstractVehicleMapActivity.distance(18, 73, 19, 73, DistanceUnit.KILO_METER), 0.01);
        // 0.01 degree of latitude gives 111.19 km / 100 = 1111.9 m, which is under 10 km, so the
        // metre value is kept.
        assertEquals(1111.9, AbstractVehicleMapActivity.distance(18, 73, 18.01, 73, DistanceUnit.METER), 0.1);
        // In metres a hop over 10 km counts as nothing, and so does no move.
        assertEquals(0, AbstractVehicleMapActivity.distance(18, 73, 18.1, 73, DistanceUnit.METER), 0);
        assertEquals(0, AbstractVehicleMapActivity.distance(18, 73, 18, 73, DistanceUnit.METER), 0);

        // From 10:00:00 to 10:01:30 is 90 s.
        assertEquals(90, AbstractVehicleMapActivity.duration("10/06/2024 10:00:00", "10/06/2024 10:01:30", DurationUnit.SECOND));
        // In minutes the same 90 s gives 1, so the 30 s left over is dropped rather than rounded
        // up.
        assertEquals(1, AbstractVehicleMapActivity.duration("10/06/2024 10:00:00", "10/06/2024 10:01:30", DurationUnit.MINUTE));
        // A start with no time part gives 0 rather than throwing.
        assertEquals(0, AbstractVehicleMapActivity.duration("10/06/2024", "10/06/2024 10:01:30", DurationUnit.SECOND));

        // bearing is an instance method, so it needs a built activity.
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, reportIntent()).setup().get();
        // From the second point to the first, as showRoute calls it: east is 90, north 0 (360).
        assertEquals(90, route.bearing(point(18, 73.01, 0, null), point(18, 73, 0, null)) % 360, 0.001);
        assertEquals(0, route.bearing(point(18.01, 73, 0, null), point(18, 73, 0, null)) % 360, 0.001);
    }

    @Test
    public void routeIsCutBySpeedLimitAndHaltThreshold() {
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, reportIntent()).setup().get();
        // The map reference is taken once; the later clear calls and redraws all go through it.
        GoogleMap map = route.googleMap;
        ArrayList<VehicleCoordinate> points = new ArrayList<>();
        points.add(point(18.500, 73.80, 20, null));
        points.add(point(18.501, 73.80, 60, null));
        points.add(point(18.502, 73.80, 0, "0:45"));
        // The first point after a halt is left out of the path, as the halt points are.
        points.add(point(18.503, 73.80, 0, null));
        points.add(point(18.504, 73.80, 10, null));
        points.add(point(18.505, 73.80, 0, "0:10"));
        points.add(point(18.506, 73.80, 55, null));
        points.add(point(18.507, 73.80, 55, null));

        // With a limit of 50, point 1 (speed 60) starts an overspeed segment, and a threshold of
        // 30 keeps the 45 halt but not the 10 one.
        route.speedLimit = "50";
        route.haltThreshold = "30";
        // showRoute also writes each point's running total distance, which the asserts on points 2
        // to 4 read back.
        route.showRoute(points, route);
        // Three segments between the path's points 0, 1, 4, 7, each coloured by its first point's speed.
        List<Polyline> lines = map.getPolylines();
        assertEquals(3, lines.size());
        int normal = route.getResources().getColor(R.color.route_normal);
        int overspeed = route.getResources().getColor(R.color.route_overspeed);
        assertEquals(normal, lines.get(0).getColor());
        assertEquals(overspeed, lines.get(1).getColor());
        // Segment 1 runs straight from path point 1 to path point 4, because points 2 and 3 are
        // dropped, so its second vertex is 18.504.
        assertEquals(new LatLng(18.504, 73.80), lines.get(1).getPoints().get(1));
        assertEquals(normal, lines.get(2).getColor());
        // Start, end and the one halt of 45 minutes; the 10 minute halt is under the threshold.
        assertEquals(3, map.getMarkers().size());
        // The totals stand still from the halt until the point after it.
        assertEquals(points.get(2).getTotalDistance(), points.get(3).getTotalDistance(), 0);
        // Point 4 adds the 0.001 degree hop from point 3, about 111 m, which is well under the 10
        // km cut-off.
        assertTrue(points.get(4).getTotalDistance() > points.get(3).getTotalDistance());

        // Redrawn with the fields cleared: one line again, and every halt.
        map.clear();
        route.speedLimit = "";
        route.haltThreshold = "";
        route.showRoute(points, route);
        // With no limit every segment is normal, so the four path points 0, 1, 4 and 7 join into a
        // single line.
        assertEquals(1, map.getPolylines().size());
        assertEquals(4, map.getPolylines().get(0).getPoints().size());
        // The start and end markers plus both halts, since an empty threshold drops neither halt.
        assertEquals(4, map.getMarkers().size());
        int halts = 0;
        // The start and end markers carry points with no StoppageModel, so only halt markers are
        // counted here.
        for (Marker marker : map.getMarkers()) {
            if (((VehicleCoordinate) marker.getTag()).getStoppageModel() != null) halts++;
        }
        assertEquals(2, halts);

        // With the limit again, the old route's last point is not joined to the new first point.
        map.clear();
        route.speedLimit = "50";
        route.showRoute(points, route);
        // The count matches the first draw exactly, so nothing from the earlier call joins the new
        // path; haltThreshold is still empty here and the markers are not checked.
        assertEquals(3, map.getPolylines().size());
    }

    @Test
    public void vehicleTappedAsPlaybackStarts() {
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, reportIntent()).setup().get();
        route.showRoute(movingPoints(), route);
        // togglePlayback flips between playing and paused, and this first call starts playback.
        route.togglePlayback();
        List<Marker> markers = route.googleMap.getMarkers();
        // The vehicle marker is added after the route's markers, so it is the last one in the
        // list.
        Marker vehicle = markers.get(markers.size() - 1);

        // Tapping the vehicle during playback pauses it and opens its info window.
        route.googleMap.performMarkerClick(vehicle);
        assertFalse(route.playing);
        assertTrue(vehicle.isInfoWindowShown());
    }

    @Test
    public void pauseAndPlayMidStepLeaveOneStepMoving() {
        RoutePlaybackMap route = Robolectric.buildActivity(RouteActivity.class, reportIntent()).setup().get();
        route.showRoute(movingPoints(), route);
        route.togglePlayback();
        // Waits until a frame with message code 0 is queued, which means the vehicle is in the
        // middle of a step.
        runMainLooper(() -> route.routeHandler.hasMessages(0));

        // Pause and then play straight away, with no looper run between the two calls.
        route.togglePlayback();
        route.togglePlayback();
        // the old step's frames are gone; only the resumed chain moves the vehicle
        assertFalse(route.routeHandler.hasMessages(0));
        // Runs until playback stops by itself at the last point; the 20 s deadline fails the test
        // if the resumed chain stalls.
        runMainLooper(() -> !route.playing);
    }

    /**
     * Four points 0.001 degree apart going north, at speed 20 and with no halt, make a plain path
     * to play back.
     */
    private static ArrayList<VehicleCoordinate> movingPoints() {
        ArrayList<VehicleCoordinate> points = new ArrayList<>();
        for (int i = 0; i < 4; i++) points.add(point(18.500 + i * 0.001, 73.80, 20, null));
        return points;
    }

    /** A report row's launch, for a day with no route, so the map stays empty until the test draws. */
    private static Intent reportIntent() {
        // The from extra is "report", with a fixed whole-day window.
        return new Intent().putExtra(AppConstants.vehicleNoKey, "MH12AB1001").putExtra(AppConstants.fromKey, "report")
                .putExtra(AppConstants.startDateKey, "01/01/2020 00:00").putExtra(AppConstants.endDateKey, "01/01/2020 23:59");
    }

    /**
     * Every point gets the same added time, so durations between points are 0. A halt string, when
     * given, goes onto a new StoppageModel; a null halt leaves the model null, and the halt-marker
     * count depends on that.
     */
    static VehicleCoordinate point(double lat, double lng, int speed, String halt) {
        VehicleCoordinate point = new VehicleCoordinate();
        point.setLatitude(lat);
        point.setLongitude(lng);
        point.setSpeed(speed);
        point.setAdded("10/06/2024 10:00:00");
        if (halt != null) {
            StoppageModel stoppage = new StoppageModel();
            stoppage.setStoppageHaltTime(halt);
            point.setStoppageModel(stoppage);
        }
        return point;
    }
}
