/*
 * Tests Geofence_Activity against the shared server, asserting on the geofence JSON the server
 * keeps in its "geofences" array rather than on the screen. open builds the screen and waits until
 * the shape spinner has its adapter; newGeofence adds the user-key extra for a new geofence, while
 * editing opens without it after the selected geofence is stored in preferences. save taps the
 * toolbar's save item; stored, assignedTo and assertPoints read the saved record. Server data
 * persists across tests, so geofences saved here show in the list and the edit test changes a
 * seeded one.
 */
package com.renlavel.gps.tracker.feofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.aitracker.gps.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The geofence map as the list starts it: drawing and saving a circle and a polygon, and editing a
 * stored geofence.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceActivityTest {

    @Before
    public void signIn() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        // the vehicle names and ids, as the vehicle list stores them
        AppPreferences.setKeyAndOuid("{\"MH12AB1001\":\"v1001\",\"MH12CD2002\":\"v1002\"}");
    }

    /** Starts the screen as the list does and waits until the map has loaded. */
    private static Geofence_Activity open(Intent intent) {
        Geofence_Activity activity = Robolectric.buildActivity(Geofence_Activity.class, intent).setup().get();
        // The adapter is set after setup returns, so this is polled rather than read once.
        TestSupport.await(() -> activity.geofenceShape.getAdapter() != null);
        return activity;
    }

    private static Intent newGeofence() {
        // With this extra the screen starts empty for a new geofence; editsStoredGeofence opens
        // without it and loads the geofence kept in preferences.
        return new Intent(RuntimeEnvironment.getApplication(), Geofence_Activity.class)
                .putExtra(AppConstants.geofenceUserKey, "transpoter");
    }

    /** Opens the picker from the vehicles field, selects all and saves. */
    private static void pickAllVehicles(Geofence_Activity activity) {
        activity.geofenceVehicles.performClick();
        // The dialog's view exists only after its fragment transaction runs on the looper, hence
        // the wait.
        TestSupport.await(() -> activity.vehicleDialog.getView() != null);
        // Selects both vehicles given to setKeyAndOuid.
        activity.vehicleDialog.btnSelectAll.performClick();
        activity.vehicleDialog.btnSave.performClick();
    }

    private static void save(Geofence_Activity activity) {
        // clickMenuItem calls the activity's item handler with this id, as a tap on the toolbar
        // button would.
        shadowOf(activity).clickMenuItem(R.id.geofence_title_save_btn);
    }

    private static JsonObject stored(String name) {
        // Returns the first record with that name, or null when none has it; the array is the
        // server's live data, so it reflects every earlier save.
        for (JsonElement e : TestSupport.server().data().getAsJsonArray("geofences")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static Set<String> assignedTo(JsonObject geofence) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : geofence.getAsJsonArray("geoAssignTo")) ids.add(e.getAsString());
        return ids;
    }

    /**
     * latLngs holds flat pairs, for example 18.50, 73.80, 18.50, 73.82 for two points; an odd
     * count's last value is never read, since the size check uses integer division.
     */
    private static void assertPoints(JsonObject geofence, double... latLngs) {
        JsonArray points = geofence.getAsJsonArray("points");
        assertEquals(latLngs.length / 2, points.size());
        for (int i = 0; i < points.size(); i++) {
            assertEquals(latLngs[2 * i], points.get(i).getAsJsonObject().get("lat").getAsDouble(), 1e-9);
            assertEquals(latLngs[2 * i + 1], points.get(i).getAsJsonObject().get("lng").getAsDouble(), 1e-9);
        }
    }

    @Test
    public void drawsAndSavesCircleAndPolygon() {
        Geofence_Activity circle = open(newGeofence());
        // With nothing drawn, saving shows the error toast and the screen stays open.
        save(circle);
        assertEquals("something is wrong", ShadowToast.getTextOfLatestToast());

        // A map tap places the circle's centre and brings up the radius bar.
        circle.map.performMapClick(new LatLng(18.52, 73.85));
        assertEquals(View.VISIBLE, circle.radiusSeekBar.getVisibility());
        circle.radiusSeekBar.setProgress(5);
        // Progress 5 gives a 500 m radius on the drawn circle.
        assertEquals(500, circle.map.getCircles().get(0).getRadius(), 0);
        circle.geofenceName.setText("Test Circle");
        circle.geofenceType.setSelection(2);
        save(circle);
        // A name, shape and type are still not enough without vehicles.
        assertEquals("something is wrong", ShadowToast.getTextOfLatestToast());
        pickAllVehicles(circle);
        // The field counts the picked vehicles: both stored ones, so "vehicles(2)".
        assertEquals("vehicles(2)", circle.geofenceVehicles.getText().toString());
        save(circle);
        // A successful save finishes the screen only after the server answers, so isFinishing is
        // polled.
        TestSupport.await(circle::isFinishing);
        assertEquals("save successfully", ShadowToast.getTextOfLatestToast());

        JsonObject savedCircle = stored("Test Circle");
        assertEquals("CIRCLE", savedCircle.get("geometryType").getAsString());
        assertEquals(500, savedCircle.get("radius").getAsDouble(), 0);
        assertEquals(2, savedCircle.get("type").getAsInt());
        // A circle is stored as a single point, its centre.
        assertPoints(savedCircle, 18.52, 73.85);
        assertEquals("VEHICLE", savedCircle.get("geoAssignType").getAsString());
        assertEquals(new HashSet<>(Arrays.asList("v1001", "v1002")), assignedTo(savedCircle));

        Geofence_Activity polygon = open(newGeofence());
        // The spinner gets a down touch before the selection changes, as a real tap would give it;
        // the wait then covers the switch to polygon drawing.
        polygon.geofenceShape.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        polygon.geofenceShape.setSelection(1);
        TestSupport.await(() -> polygon.isDrawingPolygon);
        polygon.map.performMapClick(new LatLng(18.50, 73.80));
        polygon.map.performMapClick(new LatLng(18.50, 73.82));
        polygon.geofenceName.setText("Test Polygon");
        pickAllVehicles(polygon);
        // Two points do not make a polygon, so this save fails.
        save(polygon);
        assertEquals("something is wrong", ShadowToast.getTextOfLatestToast());
        polygon.map.performMapClick(new LatLng(18.48, 73.82));
        // Three taps give two lines, one between each pair of consecutive points.
        assertEquals(2, polygon.map.getPolylines().size());
        // tapping the first point's marker closes the polygon
        polygon.map.performMarkerClick(polygon.map.getMarkers().get(0));
        // The closed polygon holds the three tapped points, without the first repeated at the end.
        assertEquals(3, polygon.map.getPolygons().get(0).getPoints().size());
        save(polygon);
        TestSupport.await(polygon::isFinishing);

        JsonObject savedPolygon = stored("Test Polygon");
        assertEquals("POLYGON", savedPolygon.get("geometryType").getAsString());
        // Points are saved in the order they were tapped.
        assertPoints(savedPolygon, 18.50, 73.80, 18.50, 73.82, 18.48, 73.82);

        // The list reads the server again and now includes both saved names.
        GeofenceNameListActivity list = Robolectric.buildActivity(GeofenceNameListActivity.class).setup().get();
        TestSupport.await(() -> list.nameAdapter != null);
        assertTrue(list.geofenceNames.containsAll(Arrays.asList("Test Circle", "Test Polygon")));
    }

    @Test
    public void editsStoredGeofence() {
        // Stores the seeded record as the list does on a tap; opening without the user-key extra
        // then edits it.
        AppPreferences.setSelectedGeofenceData(stored("Hadapsar Depot").toString());
        Geofence_Activity circle = open(new Intent(RuntimeEnvironment.getApplication(), Geofence_Activity.class));
        Circle drawn = circle.map.getCircles().get(0);
        assertEquals(new LatLng(18.5089, 73.926), drawn.getCenter());
        assertEquals(500, drawn.getRadius(), 0);
        assertEquals("Hadapsar Depot", circle.geofenceName.getText().toString());
        // Shape position 0 is the circle, and the record's type selects type position 0.
        assertEquals(0, circle.geofenceShape.getSelectedItemPosition());
        assertEquals(0, circle.geofenceType.getSelectedItemPosition());
        assertEquals("vehicles(2)", circle.geofenceVehicles.getText().toString());

        circle.geofenceType.setSelection(4);
        save(circle);
        TestSupport.await(circle::isFinishing);
        JsonObject saved = stored("Hadapsar Depot");
        assertEquals(4, saved.get("type").getAsInt());
        // Only the type changed: v1003 is not among the stored vehicle names yet stays assigned.
        assertEquals(new HashSet<>(Arrays.asList("v1001", "v1003")), assignedTo(saved));
        assertPoints(saved, 18.5089, 73.926);

        AppPreferences.setSelectedGeofenceData(stored("Hinjawadi Zone").toString());
        Geofence_Activity polygon = open(new Intent(RuntimeEnvironment.getApplication(), Geofence_Activity.class));
        // The polygon is drawn with its four stored points in stored order.
        assertEquals(Arrays.asList(new LatLng(18.599, 73.73), new LatLng(18.599, 73.748), new LatLng(18.584, 73.748),
                new LatLng(18.584, 73.73)), polygon.map.getPolygons().get(0).getPoints());
        assertEquals(1, polygon.geofenceShape.getSelectedItemPosition());
        assertEquals(1, polygon.geofenceType.getSelectedItemPosition());
    }

    @Test
    public void circleBoundsAreTheSquareAroundIt() {
        LatLng center = new LatLng(18.5, 73.9);
        Circle circle = new GoogleMap().addCircle(new CircleOptions().center(center).radius(1000));
        // calculateCircleBounds runs on a fresh AbstractGeofenceActivity that was never started,
        // so it depends only on the circle.
        LatLngBounds bounds = new AbstractGeofenceActivity().calculateCircleBounds(circle);
        // 1000 m is 0.008993 degrees of latitude, and of longitude divided by cos(18.5 degrees)
        assertEquals(18.5 + 0.008993, bounds.northeast.latitude, 1e-5);
        assertEquals(18.5 - 0.008993, bounds.southwest.latitude, 1e-5);
        // 0.008993 / cos 18.5°, that is 0.008993 / 0.9483, is about 0.009483; the 1e-5 tolerance
        // is about a metre of latitude.
        assertEquals(73.9 + 0.009483, bounds.northeast.longitude, 1e-5);
        assertEquals(73.9 - 0.009483, bounds.southwest.longitude, 1e-5);
    }
}
