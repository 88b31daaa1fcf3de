/*
 * A map screen for creating or editing a geofence as a circle or a polygon and sending it through
 * GeofenceService. After the map loads, readIntentExtras chooses between two flows. The POI flow
 * draws a circle at the intent's coordinates, assigned to the POI id. The normal flow reloads a
 * geofence stored as JSON in AppPreferences, or waits for a tap to place a circle. Map taps become
 * polygon vertices or the circle center, depending on two flags, and a marker tap closes the
 * polygon. onSaveClicked validates the shape, builds a GeoDetailData, and saveGeofence fills in
 * assignment, name, shape and type. AppPreferences carries the selected vehicle ids between this
 * screen and the vehicle dialog and is cleared in onDestroy.
 */
package com.renlavel.gps.tracker.feofence;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aitracker.gps.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.renlavel.gps.tracker.enums.GeoJsonTypes;
import com.renlavel.gps.tracker.enums.PoiTypes;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.GeoDetailData;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class AbstractGeofenceActivity extends BaseTrackerActivity implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener, OnMapReadyCallback, AbsVehicleSelectionFragment.SelectionSaveListener {
    /**
     * Vertices in tap order. They are used for the drawn segments, the closed polygon and the
     * saved points. It is never created here, so it must be non-null before taps or loading.
     */
    List<LatLng> polygonPoints;
    MarkerOptions pointMarker;
    Circle circle;
    /**
     * While isDrawingPolygon is set, taps add vertices until a marker tap. isPlacingCircle lets
     * exactly one tap set the center, because drawCircle clears it.
     */
    boolean isDrawingPolygon, isPlacingCircle;
    VehicleDialog vehicleDialog;

    GeoDetailData geofenceData;

    GeofenceService geofenceService;


    @BindView(R.id.geofence_map_toolbar)
    Toolbar geofenceToolbar;
    @BindView(R.id.radius_seekbar_view)
    SeekBar radiusSeekBar;
    @BindView(R.id.textInputlayout_view)
    TextInputLayout textInputLayout;
    @BindView(R.id.geofence_name_view)
    TextInputEditText geofenceName;
    @BindView(R.id.geofence_vehicle_view)
    TextView geofenceVehicles;
    @BindView(R.id.geofence_type_view)
    Spinner geofenceType;
    @BindView(R.id.geofence_shape_view)
    Spinner geofenceShape;
    /**
     * Circle radius in meters, as Maps circles use. It is shared by drawCircle, updateCircleRadius
     * and the saved data.
     */
    int radius = 100;
    String savedGeofenceName = null;
    int geofenceTypeIndex;

    /**
     * isTransporter switches assignVehicles to the transporter assignment. isPoi is copied into
     * the saved data.
     */
    boolean isTransporter, isPoi;

    GoogleMap map;


    /**
     * Must already exist: both the POI and the reload flows add to it. onSaveClicked refuses to
     * save while it is empty.
     */
    Set<String> vehicleIds;

    LatLng centerPoint;


    double poiLat, poiLng;
    String poiId;
    String source;





    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);

        // Set initial map view to India
        LatLng india = new LatLng(20.5937, 78.9629);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(india, 5));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The two checks are independent. If both flags were set, one tap would add a vertex and
        // also place the circle.
        if (isDrawingPolygon) {
            polygonPoints.add(latLng);
            drawPolylineSegment();
        }
        if (isPlacingCircle) {
            centerPoint = latLng;
            drawCircle(radius);
            radiusSeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read by readIntentExtras, so it must be assigned before the map finishes loading.
     */
    Intent intent;


    Set<Integer> filledIndices;

    @Override
    public void onSelectionSaved(Set<String> vehicles) {
        // An empty selection leaves the stored ids and vehicleIds as they were and only refreshes
        // the label. The dialog closes in both cases.
        if (vehicles.size() != 0) {
            AppPreferences.setSelectedOuids(vehicles);
            vehicleIds = vehicles;
            updateVehicleCount();
        } else {
            Toast.makeText(this, "No any Vehicle is selected", Toast.LENGTH_SHORT).show();
            updateVehicleCount();
        }

        vehicleDialog.dismiss();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any marker tap ends drawing and replaces the segments with the filled polygon. Returning
        // false lets the map still apply its default marker behavior.
        if (isDrawingPolygon) {
            isDrawingPolygon = false;
            drawPolygon();
        }

        return false;
    }


    private void updateVehicleCount() {
        // Reads the stored ids, not vehicleIds, so the label shows the ids that a non-POI save
        // assigns. None stored counts as 0.
        Set storedIds = AppPreferences.getSelectedOuids();
        geofenceVehicles.setText("vehicles(" + (storedIds == null ? 0 : storedIds.size()) + ")");

    }


    //----------------circle geofence methods----------
    public void drawCircle(int radius) {
        // Each call adds a new Circle and keeps only the newest in the circle field, which is the
        // one updateCircleRadius resizes.
        isPlacingCircle = false;
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(centerPoint);
        circleOptions.radius(radius);
        circleOptions.strokeWidth(1.0F);
        circleOptions.strokeColor(Color.BLACK);
        // ARGB fill with a low alpha byte, so the red shape stays see-through over the map.
        circleOptions.fillColor(0x40FF0000);
        circle = map.addCircle(circleOptions);
        // Padding is in pixels. The bounds come from calculateCircleBounds, so the whole circle
        // fits on screen.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(calculateCircleBounds(circle), 20));
    }

    /**
     * The center is offset by r·√2 toward 45° (northeast) and 225° (southwest). These are the
     * corners of the square around the circle. For r = 100 m each corner is about 141.4 m from the
     * center. Returns null when there is no circle.
     */
    public LatLngBounds calculateCircleBounds(Circle circle) {
        if (circle != null) {
            return new LatLngBounds.Builder().include(SphericalUtil.computeOffset(circle.getCenter(), circle.getRadius() * Math.sqrt(2.0), 45))
                    .include(SphericalUtil.computeOffset(circle.getCenter(), circle.getRadius() * Math.sqrt(2.0), 225)).build();
        }
        return null;

    }


    /**
     * Uses the radius field rather than a parameter, so callers set radius first. Without a circle
     * it only shows a toast.
     */
    public void updateCircleRadius() {
        if(circle!=null) {
            circle.setRadius(radius);
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(calculateCircleBounds(circle), 20));
        }else{
            Toast.makeText(AbstractGeofenceActivity.this, "choose center", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A circle is saved as one point, the center, plus the radius.
     */
    private void saveCircleGeofence() {
        geofenceData = new GeoDetailData();
        geofenceData.setRadius(Double.valueOf(radius));
        List<GeoDetailData.GeoFencePoint> points = new ArrayList<>();
        GeoDetailData.GeoFencePoint p = geofenceData.new GeoFencePoint();
        p.setLat(centerPoint.latitude);
        p.setLng(centerPoint.longitude);
        points.add(p);
        geofenceData.setPoints(points);
        saveGeofence();
    }

    //----------------polygon draw methods----------

    private void addStartMarker() {
        // Marks the first vertex. Tapping it, or any marker, closes the polygon in onMarkerClick.
        pointMarker = new MarkerOptions().position(polygonPoints.get(0)).title("completed");
        map.addMarker(pointMarker);
    }

    public void drawPolylineSegment() {
        // The first tap drops the start marker. Each later tap draws only the newest edge. For
        // example, the third tap joins vertex 2 to vertex 3.
        if (polygonPoints.size() == 1) {
            addStartMarker();
        }

        if (polygonPoints.size() >= 2) {
            PolylineOptions polyLineOptions = new PolylineOptions();
            polyLineOptions.add(polygonPoints.get(polygonPoints.size() - 2), polygonPoints.get(polygonPoints.size() - 1));
            polyLineOptions.width(5.0F);
            polyLineOptions.color(Color.MAGENTA);

            map.addPolyline(polyLineOptions);
        }
    }


    public void drawPolygon() {
        // Wipes the start marker, the segments and any circle before drawing the filled shape, so
        // only the polygon remains.
        map.clear();

        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(polygonPoints);
        polygonOptions.fillColor(0x40FF0000);
        polygonOptions.geodesic(true);
        polygonOptions.strokeWidth(1.0F);
        polygonOptions.strokeColor(Color.BLACK);

        Polygon polygon = map.addPolygon(polygonOptions);
        zoomToPolygon(polygon);
    }


    /**
     * Points are saved in tap order, and the closing edge back to the first vertex is not stored
     * as an extra point.
     */
    private void savePolygonGeofence() {
        geofenceData = new GeoDetailData();
        List<GeoDetailData.GeoFencePoint> points = new ArrayList<>();
        for (LatLng point : polygonPoints) {
            GeoDetailData.GeoFencePoint p = geofenceData.new GeoFencePoint();
            p.setLat(point.latitude);
            p.setLng(point.longitude);
            points.add(p);
        }
        geofenceData.setPoints(points);
        saveGeofence();
    }

    @Override
    public void onMapLoaded() {
        // This waits for onMapLoaded because drawCircle and drawPolygon animate to bounds with
        // padding, which requires the map to have been laid out.
        readIntentExtras();

        activityHelper.hide();
    }


    public void readIntentExtras() {


                source = intent.getStringExtra(AppConstants.geofenceUserKey);
                // Only the exact value "poi" selects the POI flow. Null and every other value take
                // the normal flow.
                if (source != null && source.equals("poi")) {
                    geofenceVehicles.setVisibility(View.GONE);
                    radiusSeekBar.setVisibility(View.VISIBLE);
                    // The given defaults apply only when the intent lacks the coordinate extras.
                    poiLat = intent.getDoubleExtra(AppConstants.latitudeKey, 28.5355);
                    poiLng = intent.getDoubleExtra(AppConstants.longitudeKey, 77.3910);
                    centerPoint = new LatLng(poiLat, poiLng);
                    isPoi = true;
                    poiId = intent.getStringExtra(AppConstants.vehicleIdKey);
                    // Adding the POI id makes vehicleIds non-empty, so the check in onSaveClicked
                    // can pass.
                    vehicleIds.add(intent.getStringExtra(AppConstants.vehicleIdKey));
                    AppPreferences.setSelectedOuids(vehicleIds);
                    // The circle is drawn at once because the center is already known.
                    // isPlacingCircle stays false, so taps do not move it.
                    drawCircle(radius);
                    geofenceType.setAdapter(new EnumSpinnerAdapter(this, Arrays.asList(PoiTypes.values())));
                    geofenceShape.setAdapter(new EnumSpinnerAdapter(this, Arrays.asList(GeoJsonTypes.values())));
                } else {
                    geofenceShape.setAdapter(new EnumSpinnerAdapter(this, Arrays.asList(GeoJsonTypes.values())));
                    geofenceType.setAdapter(new EnumSpinnerAdapter(this, Arrays.asList(PoiTypes.values())));
                    // Stored JSON means an existing geofence is being edited. Otherwise the first
                    // map tap places a new circle.
                    if (!AppPreferences.getSelectedGeofenceData().equals("")) {
                        loadSavedGeofence();
                    }
                    else{
                        isPlacingCircle=true;
                    }
                }

    }

    /**
     * Rebuilds the form and the shape from the JSON that the list screen stored. The local
     * geofenceData shadows the field, so the field stays unset until the next save.
     */
    public void loadSavedGeofence() {
        Gson gson = new Gson();
        GeoDetailData geofenceData = gson.fromJson(AppPreferences.getSelectedGeofenceData(), GeoDetailData.class);

        Log.d("selectedGeoDataD", "" + geofenceData);
        savedGeofenceName = geofenceData.getName();
        geofenceName.setText(savedGeofenceName);
        geofenceTypeIndex = geofenceData.getType();
        // The type is stored as a spinner position by saveGeofence, so it is fed straight back to
        // setSelection.
        geofenceType.setSelection(geofenceTypeIndex);
        // Runs before the null check below, so vehicleIds must already exist.
        vehicleIds.addAll(geofenceData.getGeoAssignTo());
        // Only VEHICLE assignments are copied into preferences and the label. Other assignment
        // types leave the stored ids alone.
        if (vehicleIds != null && geofenceData.getGeoAssignType().equals("VEHICLE")) {
            Log.d("assignTo size", "" + vehicleIds.size());
            AppPreferences.setSelectedOuids(vehicleIds);
            updateVehicleCount();
        }
        // valueOf throws IllegalArgumentException for a string that names no constant. Constants
        // other than the two cases draw nothing.
        switch (GeoJsonTypes.valueOf(geofenceData.getGeometryType())) {
            case CIRCLE:
                // The radius is truncated toward zero, so 150.7 becomes 150.
                radius = geofenceData.getRadius().intValue();
                GeoDetailData.GeoFencePoint geoFencePoint = geofenceData.getPoints().get(0);
                centerPoint = new LatLng(geoFencePoint.getLat(), geoFencePoint.getLng());
                geofenceShape.setSelection(0);
                drawCircle(radius);
                break;
            case POLYGON:
                for (GeoDetailData.GeoFencePoint point : geofenceData.getPoints()) {
                    polygonPoints.add(new LatLng(point.getLat(), point.getLng()));
                }
                drawPolygon();
                geofenceShape.setSelection(1);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both keys keeps a later geofence screen from reloading this one's data.
        AppPreferences.clearSelectedGeofenceData();
        AppPreferences.clearSelectedOuids();
    }

    private void zoomToPolygon(Polygon polygon) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<LatLng> vertices = polygon.getPoints();
        for (int i = 0; i < vertices.size(); i++) {
            builder.include(vertices.get(i));
        }

        // 40 px padding. Every vertex is included, so the whole polygon is visible.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 40);
        map.animateCamera(cameraUpdate);
    }

    //-------saving geofence----

    private void saveGeofence() {
        // Assignment is filled in first, then the fields read from the form.
        assignVehicles();
        geofenceData.setCreatedBy(AppPreferences.getUserName());
        geofenceData.setName(geofenceName.getText().toString());
        // The shape is saved as the spinner item's text, which onSaveClicked and loadSavedGeofence
        // later parse with valueOf.
        geofenceData.setGeometryType(geofenceShape.getSelectedItem().toString());
        geofenceData.setType(geofenceType.getSelectedItemPosition());
        geofenceService.saveGeofence(geofenceData);
    }




    /**
     * Three cases: a transporter is assigned to the current user; a POI to its own id; anything
     * else to the ids stored in AppPreferences, which may differ from vehicleIds.
     */
    private void assignVehicles() {
        List<String> assignTo = new ArrayList<>();
        if (isTransporter) {
            geofenceData.setGeoAssignType("TRANSPOTER");
            assignTo.add(AppPreferences.getUserName());
            geofenceData.setGeoAssignTo(assignTo);
        } else {
            if (source != null && source.equals("poi")) {
                assignTo.add(poiId);
                geofenceData.setPoi(isPoi);
                geofenceData.setGeoAssignType("VEHICLE");
                geofenceData.setGeoAssignTo(assignTo);
            } else {
                assignTo.addAll(AppPreferences.getSelectedOuids());
                geofenceData.setGeoAssignType("VEHICLE");
                geofenceData.setGeoAssignTo(assignTo);
            }
        }
    }


    public void onSaveClicked() {
        // Parses the shape spinner text as a GeoJsonTypes constant to pick the check. A polygon
        // needs at least 3 points, since 2 or fewer are rejected. A circle needs a placed center.
        // Both need a name and a non-empty vehicleIds.
        switch (GeoJsonTypes.valueOf(geofenceShape.getSelectedItem().toString())) {
            case CIRCLE:
                if (vehicleIds.size() == 0 || centerPoint == null || geofenceName.getText().toString().isEmpty()) {
                    Toast.makeText(this, "something is wrong", Toast.LENGTH_SHORT).show();
                } else {
                    saveCircleGeofence();
                }
                break;
            case POLYGON:
                if (vehicleIds.size() == 0 || polygonPoints.size() <= 2 || geofenceName.getText().toString().isEmpty()) {
                    Toast.makeText(this, "something is wrong", Toast.LENGTH_SHORT).show();
                } else {
                    savePolygonGeofence();
                }
                break;
            default:
                Toast.makeText(this, "default" + geofenceShape.getSelectedItemPosition(), Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
