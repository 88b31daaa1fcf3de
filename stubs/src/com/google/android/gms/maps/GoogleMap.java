// Stand-in for the Google Maps SDK class com.google.android.gms.maps.GoogleMap (plain Java, no Play services).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A map that draws nothing but keeps what the app gives it, so a run or a test can read back its
 * markers, polylines, circles, polygons, camera, map type, traffic and info window adapter.
 * <p>
 * Camera updates take effect at once (animated or not), computed on a nominal view of
 * {@link #VIEW_WIDTH_PX} x {@link #VIEW_HEIGHT_PX} px and clamped to the zoom preferences
 * (at most [2, 21]). As on a real map, the camera-idle listener, a CancelableCallback's onFinish
 * and the map-loaded callback run afterwards from the main looper; a new camera update before
 * that cancels the pending callback (onCancel). Like the SDK, every method must be called on the
 * main thread.
 * <p>
 * Stand-in extras for tests: {@link #getMarkers()}, {@link #getPolylines()}, {@link #getCircles()},
 * {@link #getPolygons()}, {@link #getInfoWindowAdapter()}, {@link #performMarkerClick(Marker)} and
 * {@link #performMapClick(LatLng)}.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    /** Stand-in: the nominal map view size used for camera fitting and the Projection. */
    public static final int VIEW_WIDTH_PX = 1080;
    public static final int VIEW_HEIGHT_PX = 1920;

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Implemented by maps-utils' ClusterManager and MarkerManager. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Implemented by maps-utils' MarkerManager. */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();

    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), MIN_ZOOM, 0.0f, 0.0f);
    private float minZoomPreference = MIN_ZOOM;
    private float maxZoomPreference = MAX_ZOOM;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;

    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    private CancelableCallback pendingCameraCallback;
    private boolean cameraIdlePending;
    private final Runnable cameraFinished = new Runnable() {
        @Override
        public void run() {
            CancelableCallback callback = pendingCameraCallback;
            pendingCameraCallback = null;
            if (callback != null) {
                callback.onFinish();
            }
            cameraIdlePending = false;
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        }
    };

    /** Made by SupportMapFragment; public so a test can also make one directly. */
    public GoogleMap() {
    }

    // ---------------------------------------------------------------- camera

    public final CameraPosition getCameraPosition() {
        checkMainThread();
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update) {
        // The camera jumps at once with no animation, unlike the SDK, where getCameraPosition
        // passes through intermediate positions until the animation ends.
        changeCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        // The duration is checked as in the SDK, which also throws for zero or less, but is then
        // ignored, so the move is instant.
        changeCamera(update, callback);
    }

    public final void setMinZoomPreference(float minZoomPreference) {
        checkMainThread();
        this.minZoomPreference = minZoomPreference;
        if (maxZoomPreference < minZoomPreference) {
            maxZoomPreference = minZoomPreference;
        }
        camera = clampZoom(camera);
    }

    public final void setMaxZoomPreference(float maxZoomPreference) {
        checkMainThread();
        this.maxZoomPreference = maxZoomPreference;
        if (minZoomPreference > maxZoomPreference) {
            minZoomPreference = maxZoomPreference;
        }
        camera = clampZoom(camera);
    }

    public final Projection getProjection() {
        checkMainThread();
        return new Projection(camera, VIEW_WIDTH_PX, VIEW_HEIGHT_PX);
    }

    private void changeCamera(CameraUpdate update, CancelableCallback callback) {
        checkMainThread();
        if (update == null) {
            throw new NullPointerException("CameraUpdate must not be null.");
        }
        CameraPosition next = clampZoom(update.apply(camera, VIEW_WIDTH_PX, VIEW_HEIGHT_PX));
        CancelableCallback interrupted = pendingCameraCallback;
        pendingCameraCallback = callback;
        camera = next;
        if (interrupted != null) {
            interrupted.onCancel();
        }
        if (!cameraIdlePending) {
            cameraIdlePending = true;
            mainHandler.post(cameraFinished);
        }
    }

    private CameraPosition clampZoom(CameraPosition position) {
        float low = Math.max(MIN_ZOOM, minZoomPreference);
        float high = Math.min(MAX_ZOOM, maxZoomPreference);
        float zoom = Math.max(low, Math.min(high, position.zoom));
        if (zoom == position.zoom) {
            return position;
        }
        return new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    // ---------------------------------------------------------------- shapes

    public final Marker addMarker(MarkerOptions options) {
        checkMainThread();
        return new Marker(this, options, markers);
    }

    public final Polyline addPolyline(PolylineOptions options) {
        checkMainThread();
        return new Polyline(options, polylines);
    }

    public final Circle addCircle(CircleOptions options) {
        checkMainThread();
        return new Circle(options, circles);
    }

    public final Polygon addPolygon(PolygonOptions options) {
        checkMainThread();
        return new Polygon(options, polygons);
    }

    /** Removes every marker, polyline, circle and polygon; settings and listeners stay. */
    public final void clear() {
        checkMainThread();
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
        for (Circle circle : new ArrayList<>(circles)) {
            circle.remove();
        }
        for (Polygon polygon : new ArrayList<>(polygons)) {
            polygon.remove();
        }
    }

    // ---------------------------------------------------------------- settings

    public final int getMapType() {
        checkMainThread();
        return mapType;
    }

    public final void setMapType(int type) {
        checkMainThread();
        this.mapType = type;
    }

    public final boolean isTrafficEnabled() {
        checkMainThread();
        return trafficEnabled;
    }

    public final void setTrafficEnabled(boolean enabled) {
        checkMainThread();
        this.trafficEnabled = enabled;
    }

    /** Nothing reads it back: the stand-in draws no location dot. */
    public final void setMyLocationEnabled(boolean enabled) {
        // The flag is ignored and no location permission is checked, unlike the SDK, which throws
        // SecurityException when the permission is missing.
        checkMainThread();
    }

    /** Returns false when the JSON is not a style array; the stand-in draws no style. */
    public final boolean setMapStyle(MapStyleOptions style) {
        checkMainThread();
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        return true;
    }

    public final UiSettings getUiSettings() {
        checkMainThread();
        return uiSettings;
    }

    // ---------------------------------------------------------------- listeners

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        checkMainThread();
        this.infoWindowAdapter = adapter;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        checkMainThread();
        this.onCameraIdleListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        checkMainThread();
        this.onMarkerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        checkMainThread();
        this.onMapClickListener = listener;
    }

    /** The map counts as rendered as soon as it is handed out, so the callback runs once, next on the main looper. */
    public final void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        checkMainThread();
        this.onMapLoadedCallback = callback;
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onMapLoadedCallback == callback) {
                        onMapLoadedCallback = null;
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    // ---------------------------------------------------------------- stand-in extras for tests

    /** Stand-in: the markers on the map now, in the order added (a copy). */
    public final List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Stand-in: the polylines on the map now, in the order added (a copy). */
    public final List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** Stand-in: the circles on the map now, in the order added (a copy). */
    public final List<Circle> getCircles() {
        return Collections.unmodifiableList(new ArrayList<>(circles));
    }

    /** Stand-in: the polygons on the map now, in the order added (a copy). */
    public final List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    /** Stand-in: the adapter given to setInfoWindowAdapter, or null. */
    public final InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    /**
     * Stand-in: a tap on a marker of this map. The click listener runs first; unless it returns
     * true, the default follows as in the SDK: the camera moves to the marker and, when the marker
     * has a title or the map has an InfoWindowAdapter, its info window opens. Returns what the
     * listener returned (false without one).
     */
    public final boolean performMarkerClick(Marker marker) {
        checkMainThread();
        if (!markers.contains(marker)) {
            throw new IllegalArgumentException("marker is not on this map: " + marker);
        }
        boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!consumed && markers.contains(marker)) {
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            if (marker.getTitle() != null || infoWindowAdapter != null) {
                marker.showInfoWindow();
            }
        }
        return consumed;
    }

    /** Stand-in: a tap on the map away from any marker. The open info window closes, then the click listener runs. */
    public final void performMapClick(LatLng point) {
        checkMainThread();
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
