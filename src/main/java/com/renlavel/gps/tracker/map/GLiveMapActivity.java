/*
 * Drives a live map for one tracked vehicle. A queue runnable takes vehicle positions one at a
 * time from runningQueue and refills it from pendingVehicles, skipping positions that do not move
 * and animating the marker between those that do. Each animation runs on animationHandler and,
 * when it ends, reposts the queue runnable, so the two loops take turns instead of running
 * together. redrawMap uses mapReady to decide between placing the marker afresh and resuming the
 * queue. In route mode every frame extends a polyline, and a change of status starts a new segment
 * in its own color.
 */
package com.renlavel.gps.tracker.map;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.renlavel.gps.tracker.authority.AuthorityViewFilter;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.lock.LockActivity;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.notifications.NotificationsActivity;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DebugLog;
import com.renlavel.gps.tracker.view.LVWifi;
import com.renlavel.gps.tracker.view.TimeToLiveShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the layout and views through inflateLayout and initViews, and the lock UI
 * through onLockStateResolved and onVehicleUnlocked; onAnimationEnd, onRouteChanged and
 * onQueueEmpty are empty hooks they may override.
 */
public abstract class GLiveMapActivity extends AbstractVehicleMapActivity implements TimeToLiveShareDialog.TimeSelectionListener {

    /**
     * Options for the next route polyline: redrawMap rebuilds it with the normal color and width,
     * onPause sets it to null, and recreatePolyline replaces it for each new status segment.
     */
    PolylineOptions polylineOptions;
    /**
     * Route line being extended; it stays null until the first route point, after which
     * addRoutePoint appends to it.
     */
    Polyline polyline;
    LatLng destination;
    /**
     * Last position the marker reached; the same-position test and the delay count both compare
     * against it.
     */
    LatLng from = null;
    public boolean route_mode = false;
    public boolean isOnStartStopMode = false;
    /**
     * Length of one point-to-point move in milliseconds; initVehicleMarker sets it to 25000, and
     * computeAnimationDelay divides 25000 among the queued moves.
     */
    private int animationDuration = AppConstants.locationIntervalMs;
    private Runnable queueRunnable;
    private Runnable animationRunnable;
    private final Interpolator interpolator = new LinearInterpolator();
    /**
     * Reset just before each animateMarker call, so elapsed time starts at zero for every move.
     */
    long animationStartTime = SystemClock.uptimeMillis();
    final Handler queueHandler = new Handler();
    final Handler animationHandler = new Handler();
    /**
     * Holds the two ends of the current move, with the start at index 0 and the end at index 1.
     */
    private List<LatLng> animationPoints;
    int frameCount = 0;
    public boolean animationCompleted = false;
    float zoomLevel = 16.0f;
    public Marker vehicleMarker;
    @BindView(R.id.stch_vehicle_no_view)
    public Switch stchVehicleNO;
    @BindView(R.id.stch_cluster_view)
    public Switch stchClustring;
    @BindView(R.id.stch_traffic_view)
    public Switch switchTraffic;
    @BindView(R.id.stch_satellite_view)
    public Switch switchSatellite;
    @BindView(R.id.lv_wifi)
    public LVWifi mLVWifi;
    /**
     * Status that the current route segment was colored for; a new point with a different status
     * starts a new segment.
     */
    public VehicleStatus routeStatus;
    public Intent launchIntent;
    @BindView(R.id.lnl_cluster_vehicleNo)
    LinearLayout linearLayoutClusterVehicleNo;


    /**
     * Points the camera along the direction of travel with a 30 degree tilt. It keeps the current
     * zoom unless that zoom is below 6, in which case it uses 16: zoom 4 becomes 16 and zoom 12
     * stays 12.
     */
    private void animateMarker(final LatLng startPosition, final LatLng destination) {
        float bearing = bearingBetween(startPosition, destination);
        this.frameCount = 0;
        CameraPosition cameraPosition = new CameraPosition.Builder().target(startPosition).bearing(bearing).tilt(30.0f)
                .zoom(googleMap.getCameraPosition().zoom < 6.0f ? 16.0f : googleMap.getCameraPosition().zoom).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500, null);
        this.animationRunnable = new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - animationStartTime;
                // The linear interpolator returns its input unchanged, so with a 12500 ms duration
                // a frame at 6250 ms gives t = 0.5.
                double t = interpolator.getInterpolation(((float) elapsed) / ((float) animationDuration));
                // Straight-line blend of the two ends; at t = 0.5, a move from (10, 20) to (12,
                // 24) puts the marker at (11, 22).
                double lat = (t * animationPoints.get(1).latitude) + ((1.0d - t) * animationPoints.get(0).latitude);
                double lng = (t * animationPoints.get(1).longitude) + ((1.0d - t) * animationPoints.get(0).longitude);
                LatLng newPosition = new LatLng(lat, lng);
                vehicleMarker.setPosition(newPosition);
                // Adding each frame's position makes the line follow the marker instead of jumping
                // between reported points.
                if (route_mode) {
                    addRoutePoint(newPosition, selectedVehicle.getVehicleStatusEnum());

                }
                // Re-center the camera on the marker every 100 frames
                if (frameCount++ == 100) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(newPosition), 500, null);
                    frameCount = 0;
                }
                if (t < 1.0d) {
                    // A zero delay reschedules the frame on the next pass of the looper, so the
                    // frame rate follows the looper rather than a fixed timer.
                    animationHandler.postDelayed(this, 0);
                    return;
                }
                DebugLog.logInfo("on animation end.....");
                onAnimationEnd();
                animationHandler.removeCallbacks(this);
                // The queue runnable is reposted only once the move has completed, so only one
                // move runs at a time.
                queueHandler.postDelayed(queueRunnable, 0);
            }
        };
        this.animationHandler.post(this.animationRunnable);
    }

    public void onAnimationEnd() {

    }

    /**
     * The first point creates the polyline from polylineOptions and colors it by the selected
     * vehicle's status. Each later point either starts a new segment, when its status differs from
     * routeStatus, or is appended to the current line.
     */
    private void addRoutePoint(LatLng latLng, VehicleStatus vehicleStatus) {
        if (polyline == null) {
            polylineOptions.add(latLng);
            polyline = googleMap.addPolyline(polylineOptions);
            setRouteColor(selectedVehicle.getVehicleStatusEnum());
            return;
        }
        if (routeStatus != vehicleStatus) {
            recreatePolyline(latLng);
            setRouteColor(vehicleStatus);
            routeStatus = vehicleStatus;
        } else {
            List<LatLng> points = polyline.getPoints();
            points.add(latLng);
            // Writing the list back with setPoints is what redraws the line with the added point.
            polyline.setPoints(points);
        }
    }

    public void onRouteChanged() {
    }


    private float bearingBetween(LatLng latLng1, LatLng latLng2) {
        // Initial bearing in degrees east of true north from the first point to the second, which
        // animateMarker uses to rotate the camera.
        return toLocation(latLng1).bearingTo(toLocation(latLng2));
    }

    /**
     * Wraps a LatLng in a Location only so that Location's bearing math can be used.
     */
    private Location toLocation(LatLng latLng) {
        Location location = new Location("someLoc");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    // Spreads 25 seconds of animation over the distinct positions waiting in the queue
    private void computeAnimationDelay() {
        // A local copy of from is used, so the field stays unchanged. Example: starting at A with
        // the queue A, B, B, C, the first A is skipped, B counts, the second B is skipped and C
        // counts, so 2 moves give 25000 / 2 = 12500 ms each. Integer division truncates, so 3
        // moves give 8333 ms. With no moves, the previous duration is kept.
        LatLng from = this.from;//previous
        int differentPointsCount = 0;
        DebugLog.logInfo("runningQueueSize" + this.runningQueue.size());
        for (VehicleData vehicleData : new ArrayList<>(this.runningQueue)) {
            if (vehicleData.getLat() != from.latitude || vehicleData.getLng() != from.longitude) {
                from = new LatLng(vehicleData.getLat(), vehicleData.getLng());
                differentPointsCount += 1;
            }
        }
        if (differentPointsCount != 0) {
            animationDuration = 25000 / differentPointsCount;
            DebugLog.logInfo("DifferentPoint" + differentPointsCount);
        }
        DebugLog.logInfo("count" + differentPointsCount);
        DebugLog.logInfo("Delay" + animationDuration);
    }

    /**
     * A single self-reposting runnable drives the queue. It skips points that do not move,
     * animates points that do, and refills from pendingVehicles once runningQueue is drained.
     */
    public void startQueueProcessing() {
        // Each pass handles one queue entry. It then either reposts itself or hands over to
        // animateMarker, whose end reposts it.
        this.queueRunnable = new Runnable() {
            @Override
            public void run() {
                if (runningQueue.size() > 0) {
                    selectedVehicle = runningQueue.poll();
                    destination = new LatLng(selectedVehicle.getLat(), selectedVehicle.getLng());
                    // A stopped or unreachable vehicle at an unchanged position calls
                    // onAnimationEnd at once and moves on to the next entry.
                    if ((VehicleStatus.getByUiValue(selectedVehicle.getState()) == VehicleStatus.UNREACHABLE || VehicleStatus.getByUiValue(selectedVehicle.getState()) == VehicleStatus.STOPPED) && isSamePosition()) {
                        onAnimationEnd();
                        queueHandler.removeCallbacks(queueRunnable);
                        queueHandler.post(queueRunnable);
                        return;
                    } else if (isSamePosition()) {
                        DebugLog.logInfo("points are same ........");
                        if (runningQueue.size() == 0) {
                            onQueueEmpty();
                        }
                        // Calling removeCallbacks before post keeps at most one pending copy of
                        // the runnable on the handler.
                        queueHandler.removeCallbacks(queueRunnable);
                        queueHandler.post(queueRunnable);
                        return;
                    } else {
                        isBusy = true;
                        animationCompleted = false;
                        animationPoints.clear();
                        animationPoints.add(from);
                        animationPoints.add(destination);
                        // from moves ahead to the destination now, so the next entry is compared
                        // with where this move will end.
                        from = destination;
                        DebugLog.logInfo("on live animation animate ..");
                        onRouteChanged();
                        // Any frame loop still pending is dropped, so two loops never move the
                        // marker at the same time.
                        animationHandler.removeCallbacks(animationRunnable);
                        animationStartTime = SystemClock.uptimeMillis();
                        animateMarker(animationPoints.get(0), animationPoints.get(1));

                        return;
                    }
                }
                // Once runningQueue is drained, the pending batch becomes the next run; if there
                // is none, processing stops and isBusy is cleared until startQueueProcessing is
                // called again.
                runningQueue.addAll(pendingVehicles);
                pendingVehicles.clear();
                if (runningQueue.size() == 0) {
                    queueHandler.removeCallbacks(queueRunnable);
                    isBusy = false;
                    return;
                }
                // The delay is computed once per batch, before any entry of that batch is polled.
                computeAnimationDelay();
                queueHandler.post(queueRunnable);
            }
        };
        queueHandler.post(queueRunnable);
    }

    public void onQueueEmpty() {
    }

    private boolean isSamePosition() {
        // Exact double comparison, so a difference in even the last digit counts as a move.
        return destination.latitude == from.latitude && destination.longitude == from.longitude;
    }

    public abstract void inflateLayout();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflateLayout must set the content view before ButterKnife.bind looks up the views, and
        // initViews runs after binding so the bound fields are already set.
        inflateLayout();
        ButterKnife.bind(this);
        initViews();
        initializeMap(savedInstanceState);
        loadLiveVehicles();
        mLVWifi.setViewColor(Color.BLACK);
        // Listeners are attached before the switches are restored from preferences. Restoring a
        // changed value therefore runs the listener, which writes the same preference back and
        // replots any loaded vehicles.
        SettingsCheckedListener mListener = new SettingsCheckedListener();
        stchVehicleNO.setOnCheckedChangeListener(mListener);
        stchClustring.setOnCheckedChangeListener(mListener);
        switchTraffic.setOnCheckedChangeListener(mListener);
        switchSatellite.setOnCheckedChangeListener(mListener);
        stchClustring.setChecked(AppPreferences.isClustering());
        stchVehicleNO.setChecked(AppPreferences.isVehicleNo());
        if (!TextUtils.isEmpty(vehicleId)) {
            hideClusterVehicleNo();
        }


    }

    @Override
    protected void onDestroy() {
        // Drops pending frames and queue passes so that neither runnable runs once the activity is
        // destroyed.
        animationHandler.removeCallbacks(animationRunnable);
        queueHandler.removeCallbacks(queueRunnable);
        super.onDestroy();
    }

    public void showTimeToLiveDialog() {
        final TimeToLiveShareDialog mTimeSelectionDialog = TimeToLiveShareDialog.newInstance(vehicleNumber);
        mTimeSelectionDialog.setListener(this);
        mTimeSelectionDialog.show(fragmentManager, "fragment_time_to_live");
    }

    public void openNotifications() {
        launchIntent = new Intent(this, NotificationsActivity.class);
        launchIntent.putExtra(AppConstants.vehicleIdKey, selectedVehicle.getVehicleId());
        launchIntent.putExtra(AppConstants.vehicleNoKey, selectedVehicle.getVehicleNo());
        startActivity(launchIntent);
    }

    public void openLockScreen() {
        launchIntent = new Intent(this, LockActivity.class);
        launchIntent.putExtra(AppConstants.vehicleIdKey, selectedVehicle.getVehicleId());
        launchIntent.putExtra(AppConstants.vehicleNoKey, selectedVehicle.getVehicleNo());
        launchIntent.putExtra(AppConstants.vehicleTypeKey, selectedVehicle.getDeviceType());
        launchIntent.putExtra(AppConstants.apiLockKey, selectedVehicle.isLockFromApi());
        launchIntent.putExtra(AppConstants.isLockKey, selectedVehicle.isLock());
        launchIntent.putExtra(AppConstants.simNumberKey, selectedVehicle.getSimNo());
        startActivity(launchIntent);
    }

    public void openRoute() {
        launchIntent = new Intent(this, RouteActivity.class);
        launchIntent.putExtra(AppConstants.vehicleNoKey, vehicleNumber);
        launchIntent.putExtra(AppConstants.vehicleTypeKey, selectedVehicle.getVehicleType());
        startActivity(launchIntent);
    }

    public abstract void onLockStateResolved(Boolean aBoolean);

    public boolean isVehicleLocked() {
        // When the server reports the lock, its flag decides; otherwise the per-vehicle lock
        // setting stored in preferences decides.
        if (selectedVehicle.isLockFromApi()) {
            return selectedVehicle.isLock();
        } else {
            return AppPreferences.isLockEnable(selectedVehicle.getVehicleId());
        }
    }

    public abstract void onVehicleUnlocked();

    public void hideClusterVehicleNo() {
        linearLayoutClusterVehicleNo.setVisibility(View.GONE);
    }

    @Override
    public void onTimeSelected(long time) {
        // Passes the chosen share duration to onLocationUpdate, together with the selected
        // vehicle's number, driver phone, address, id and coordinates.
        onLocationUpdate(time, selectedVehicle.getVehicleNo(), selectedVehicle.getDriverPhoneNo(), selectedVehicle.getAddress(),
                selectedVehicle.getVehicleId(), selectedVehicle.getLat(), selectedVehicle.getLng());
    }

    @Override
    public void showSelectedVehicle() {
        Log.d("decideLockVisibility", "called");
        AuthorityViewFilter.apply(this, null, null);
        // Vehicles without the lock feature go straight to onVehicleUnlocked; for the others, the
        // resolved lock state is reported.
        if (selectedVehicle.isLockEnable()) {
            onLockStateResolved(isVehicleLocked());
        } else {
            onVehicleUnlocked();
        }
    }

    /**
     * Cluster and vehicle-number changes are saved, after which the whole vehicle set is cleared
     * and replotted. Satellite and traffic changes apply to the map directly and return without
     * replotting.
     */
    public class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            switch (compoundButton.getId()) {
                case R.id.stch_cluster_view:
                    if (stchClustring.isChecked()) {
                        AppPreferences.setClustering(true);
                    } else {
                        AppPreferences.setClustering(false);
                    }
                    break;
                case R.id.stch_vehicle_no_view:
                    if (stchVehicleNO.isChecked()) {
                        AppPreferences.setVehicleNoVisible(true);
                    } else {
                        AppPreferences.setVehicleNoVisible(false);
                    }
                    break;
                case R.id.stch_satellite_view:
                    toggleMapType(null);
                    return;
                case R.id.stch_traffic_view:
                    // Traffic is turned on only when the switch is on and traffic is off; every
                    // other case turns it off.
                    if (switchTraffic.isChecked() && googleMap.isTrafficEnabled() == false) {
                        googleMap.setTrafficEnabled(true);
                    } else {
                        googleMap.setTrafficEnabled(false);
                    }
                    return;
            }
            // Only the two preference switches reach this step.
            if (vehicles != null) {
                clearMap();
                plotVehicles(vehicles);

            }
        }
    }

    @Override
    public void redrawMap() {
        // A fresh PolylineOptions is made on every redraw, so a route started after onPause begins
        // a new line.
        this.polylineOptions = new PolylineOptions();

        this.polylineOptions.color(getResources().getColor(R.color.route_normal)).width((float) AppConstants.routeLineWidth);
        // When mapReady is true the marker must be placed again; when it is false the marker
        // already exists and only queue processing resumes.
        if (!mapReady) {
            startQueueProcessing();
        } else {
            initVehicleMarker();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // With the route references cleared, the next route point starts a new polyline. Both
        // handlers stop so that no frame or queue pass runs while the activity is paused.
        polylineOptions = null;
        polyline = null;
        queueHandler.removeCallbacks(queueRunnable);
        animationHandler.removeCallbacks(animationRunnable);
        DebugLog.logInfo("onPause method execute");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A tracked vehicle gets a full reset on return. Setting mapReady makes the next redraw
        // place the marker again; the queues and route status are cleared and the refresh timer
        // restarted before reloading.
        if (!TextUtils.isEmpty(vehicleId)) {
            mapReady = true;
            clearMap();
            runningQueue.clear();
            pendingVehicles.clear();
            routeStatus = null;
            startRefreshTimer();
            loadLiveVehicles();
            DebugLog.logInfo("onRestart method execute");
        }
    }

    public void requestRedraw() {
        // Only flags that the next redrawMap should place the marker again; nothing is drawn here.
        mapReady = true;
    }

    public void initVehicleMarker() {
        // A vehicle that is static, stopped, unreachable or idle, or that has no terminal packet
        // data, starts at its reported position. A moving vehicle starts at the previous location
        // stored in the packet, reading index 1 as latitude and index 0 as longitude.
        route_mode = AppPreferences.isLiveMapAddLine();
        VehicleStatus vehicleStatus = VehicleStatus.getByUiValue(selectedVehicle.getState());
        // Every fresh placement restarts at the full 25-second duration until a batch count
        // changes it.
        animationDuration = 25000;
        boolean isVehicleStatic = resetStaleSpeed(selectedVehicle, vehicleStatus);
        if (isVehicleStatic || this.selectedVehicle.getTerminalPacketMeta() == null || vehicleStatus == VehicleStatus.UNREACHABLE || vehicleStatus == VehicleStatus.STOPPED || vehicleStatus == VehicleStatus.IDLE) {
            this.from = new LatLng(this.selectedVehicle.getLat(), this.selectedVehicle.getLng());
        } else {
            this.from = new LatLng(this.selectedVehicle.getTerminalPacketMeta().getpLoc()[1], this.selectedVehicle.getTerminalPacketMeta().getpLoc()[0]);

        }
        animationPoints = new ArrayList<>();
        animationPoints.add(this.from);
        // destination may still be null at this point; the queue runnable replaces both entries
        // before any move uses them.
        animationPoints.add(this.destination);
        if (route_mode) {
            polylineOptions.add(this.from);
            polyline = googleMap.addPolyline(polylineOptions);
        }


        MarkerOptions markerOptions = new MarkerOptions()
                .icon(getStatusIcon(selectedVehicle))
                .position(this.from);
        this.vehicleMarker = googleMap.addMarker(markerOptions);
        onRouteChanged();
        // The queue starts only after the camera finishes moving. For stopped, unreachable or idle
        // vehicles it does not start, and onAnimationEnd runs instead; a cancelled camera move
        // starts nothing.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(this.from, 16), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                VehicleStatus vehicleStatus = VehicleStatus.getByUiValue(selectedVehicle.getState());
                if ((vehicleStatus == VehicleStatus.UNREACHABLE || vehicleStatus == VehicleStatus.STOPPED || vehicleStatus == VehicleStatus.IDLE)) {
                    onAnimationEnd();
                    return;
                }
                startQueueProcessing();
            }

            @Override
            public void onCancel() {

            }
        });
        // Cleared so that later redraws resume the queue rather than add another marker.
        mapReady = false;


    }

    public void recreatePolyline(LatLng latLng) {
        // The new line starts at the previous line's last point, so segments join without a gap;
        // the previous line therefore needs at least one point. The old polyline loses its
        // reference but is not removed, so its points stay drawn in their old color. The new
        // options set the width but no color; setRouteColor supplies the color right after.
        List<LatLng> points = polyline.getPoints();
        LatLng lastPoint = points.get(points.size() - 1);
        polyline = null;
        polylineOptions = null;
        polylineOptions = new PolylineOptions();
        polylineOptions.width((float) AppConstants.routeLineWidth);
        polylineOptions.add(lastPoint);
        polylineOptions.add(latLng);
        polyline = googleMap.addPolyline(polylineOptions);
    }

    public void setRouteColor(VehicleStatus status) {
        // Overspeed segments get the overspeed color; every other status uses the normal route
        // color.
        switch (status) {
            case OVERSPEED:
                polyline.setColor(getResources().getColor(R.color.route_overspeed));
                break;
            default:
                polyline.setColor(getResources().getColor(R.color.route_normal));
                break;
        }
    }

}
