/*
 * Draws a recorded vehicle route on a Google map and replays it with a moving marker, leaving
 * icons, info panels and playback callbacks to subclasses. showRoute must run first: it stores the
 * coordinates, collects the positions outside stoppages, draws the line (split into speed-coloured
 * segments when a speed limit parses), places markers and fills in each coordinate's running
 * distance, duration and heading. Playback is a chain of two runnables: playRunnable, on
 * playHandler, handles one step and calls animateMarker, whose moveRunnable, on routeHandler,
 * slides the marker frame by frame and posts playRunnable again while playing stays true. Both
 * passes and playback share the inStoppage flag through updateStoppageState, so it is reset before
 * each new pass.
 */
package com.renlavel.gps.tracker.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.DistanceUnit;
import com.renlavel.gps.tracker.util.DurationUnit;
import com.renlavel.gps.tracker.model.VehicleCoordinate;

import java.util.ArrayList;
import java.util.List;

public abstract class RoutePlaybackMap extends AbstractVehicleMapActivity {

    /**
     * Route set by showRoute; null until then and after clearRoute, which togglePlayback treats as
     * having no records.
     */
    public ArrayList<VehicleCoordinate> coordinates;
    /**
     * Parsed as an integer in showRoute; if it is empty or not a number the route is drawn as one
     * single-colour line instead of coloured segments.
     */
    public String speedLimit;
    /**
     * Halt minimum in minutes; if it is empty or not a number, every stoppage gets a marker.
     */
    public String haltThreshold;
    /**
     * Positions of the points outside stoppages, in route order; playback places its marker on the
     * first one.
     */
    List<LatLng> decodedPoints = new ArrayList<>();
    public boolean playing = false;
    public Marker selectedMarker = null;
    boolean inStoppage = false;

    /**
     * Not read by the shown code.
     */
    int eventIndex = 0;
    /**
     * Runs the per-frame marker moves; the no-argument Handler binds to the looper of the thread
     * that creates the activity.
     */
    final Handler routeHandler = new Handler();
    long animationStart = SystemClock.uptimeMillis();
    private final Interpolator interpolator = new LinearInterpolator();
    private Marker vehicleMarker;
    /**
     * Runs one playback step at a time, each posted again only when the previous move ends.
     */
    final Handler playHandler = new Handler();
    /**
     * Index into coordinates of the step about to play; equal to the last index once playback
     * reaches the end.
     */
    int playIndex;
    private int animationStep = 0;
    /**
     * Last point passed to drawSegment, so each call can draw the segment that ends at the new
     * point.
     */
    LatLng previousLatLng = null;
    VehicleCoordinate previousCoordinate = null;
    boolean hasSpeedLimit = false;
    boolean hasHaltThreshold = false;

    /**
     * Higher is faster: each step lasts (100 - playbackSpeed) * 5 ms, with 30 ms as the floor.
     */
    public int playbackSpeed;
    public boolean filterPanelOpen = false;

    /**
     * Only the data is dropped; afterwards togglePlayback reports no records until showRoute runs
     * again.
     */
    public void clearRoute() {
        coordinates = null;
        decodedPoints.clear();
    }

    PolylineOptions segmentOptions;
    Polyline segmentLine;

    /**
     * The first call after previousLatLng is reset only remembers the point. Each later call draws
     * a two-point line from the remembered point, coloured by the speed at its start, so a point
     * at or above the limit turns the segment after it into the overspeed colour. Points skipped
     * as stoppages never reach here, so the segment bridges the gap.
     */
    private void drawSegment(VehicleCoordinate vehicleCoordinate, LatLng currentLatLng, int limit) {
        if (previousLatLng != null) {
            segmentOptions = new PolylineOptions();
            segmentOptions.add(previousLatLng);
            segmentOptions.add(currentLatLng);

            segmentLine = googleMap.addPolyline(segmentOptions);

            if (previousCoordinate.getSpeed() >= limit) {
                segmentLine.setColor(getResources().getColor(R.color.route_overspeed));
            } else {
                segmentLine.setColor(getResources().getColor(R.color.route_normal));
            }
            segmentLine.setWidth((float) AppConstants.routeLineWidth.intValue());
        }
        previousLatLng = currentLatLng;
        previousCoordinate = vehicleCoordinate;
    }

    /**
     * Opens the selected marker's position in the Google Maps app through a geo URI whose query is
     * the same coordinates, so the app drops a pin there; nothing happens with no selection.
     */
    public void openInGoogleMaps() {
        if (selectedMarker != null) {
            LatLng pos = selectedMarker.getPosition();
            String uri = "geo:" + pos.latitude + ","
                    + pos.longitude + "?q=" + pos.latitude + ","
                    + pos.longitude;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            i.setPackage("com.google.android.apps.maps");
            startActivity(i);
        }
    }

    /**
     * Hides the soft keyboard only when some view has focus, since the window token comes from
     * that view.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Moves the marker in a straight line from one coordinate to the next over travelTime ms,
     * reposting itself with no delay on every frame. Position is a linear mix by t = elapsed /
     * duration; with duration 250 and 125 ms elapsed, t is 0.5 and the marker sits at the
     * midpoint. When t reaches 1 the step ends and, only if playing is still true, the next play
     * step is posted, so stopping playback lets the current move finish and then halts the chain.
     */
    private void animateMarker(final VehicleCoordinate currentVehicleCoordinate, final VehicleCoordinate nextVehicleCoordinate, int travelTime) {
        animationStart = SystemClock.uptimeMillis();
        final int duration = travelTime;

        moveRunnable = new Runnable() {

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - animationStart;
                double t = interpolator.getInterpolation((float) elapsed / duration);
                double lat = t * nextVehicleCoordinate.getLatitude() + (1 - t) * currentVehicleCoordinate.getLatitude();
                double lng = t * nextVehicleCoordinate.getLongitude() + (1 - t) * currentVehicleCoordinate.getLongitude();
                LatLng newPosition = new LatLng(lat, lng);
                vehicleMarker.setPosition(newPosition);
                if (t < 1.0) {
                    routeHandler.postDelayed(this, 0);
                } else {
                    animationStep = 0;
                    if (playing) {
                        routeHandler.removeCallbacks(moveRunnable);
                        playHandler.postDelayed(playRunnable, 0);
                    }
                }
            }
        };
        routeHandler.post(moveRunnable);
    }

    // True only for points outside a stoppage; the first point after a stoppage is skipped as well.
    private boolean updateStoppageState(VehicleCoordinate vehicleCoordinate) {
        // Trace over normal, stop, stop, normal, normal: true, false, false, false, true.
        boolean stoppageFinished = true;

        if (vehicleCoordinate.getStoppageModel() == null) {
            if (inStoppage) {
                stoppageFinished = false;
                inStoppage = false;
            }
        } else {
            inStoppage = true;
            stoppageFinished = false;
        }

        return stoppageFinished;
    }

    /**
     * Reads the stoppage halt time as "hours:minutes" and returns the total in minutes; "2:15"
     * gives 135. It needs a stoppage model and at least two colon-separated
     * numeric parts, otherwise parsing throws.
     */
    private int getHaltTimeMinutes(VehicleCoordinate vehicleCoordinate) {
        int hourToMinutes;
        int haltMinutes;
        String[] haltTimeSplit = vehicleCoordinate.getStoppageModel().getStoppageHaltTime().split(":");
        hourToMinutes = Integer.parseInt(haltTimeSplit[0]) * 60;
        haltMinutes = Integer.parseInt(haltTimeSplit[1]);
        int totalHaltTime = hourToMinutes + haltMinutes;

        Log.d("HaltTime", "" + totalHaltTime);
        return totalHaltTime;
    }

    /**
     * Draws the route and prepares it for playback in two passes over the same list. The first
     * keeps only points outside stoppages, for the camera bounds and the line; the second walks
     * every coordinate to store running totals, headings, direction arrows and stoppage markers.
     * With no usable point it only shows a toast and leaves the map untouched.
     */
    public void showRoute(ArrayList<VehicleCoordinate> vehicleCoordinates, AbstractVehicleMapActivity abstractVehicleMapActivity) {
        coordinates = vehicleCoordinates;
        decodedPoints.clear();
        // Only previousLatLng needs clearing: drawSegment checks it before touching
        // previousCoordinate.
        previousLatLng = null;

        int limit = 0;
        hasSpeedLimit = false;
        if (!TextUtils.isEmpty(speedLimit)) {
            try {
                limit = Integer.parseInt(speedLimit);
                hasSpeedLimit = true;
            } catch (NumberFormatException e) {
                hasSpeedLimit = false;
            }
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (VehicleCoordinate vehicleCoordinate : vehicleCoordinates) {
            //update stoppage state
            if (updateStoppageState(vehicleCoordinate)) {

                LatLng latLng = new LatLng(vehicleCoordinate.getLatitude(), vehicleCoordinate.getLongitude());
                decodedPoints.add(latLng);
                builder.include(latLng);

                if (hasSpeedLimit) {
                    drawSegment(vehicleCoordinate, latLng, limit);
                }
            }
        }

        Log.d("DecodedPath", "" + decodedPoints);

        if (decodedPoints.size() == 0) {
            Toast.makeText(this, getResources().getString(R.string.No_record_found), Toast.LENGTH_SHORT).show();
        } else {
            // The first pass can end inside a stoppage, so the flag is cleared before the second
            // pass reads it again.
            inStoppage = false;
            LatLngBounds bounds = builder.build();
            // 100 px padding keeps the start and end markers off the screen edges.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 100);

            googleMap.animateCamera(cu);

            if (!hasSpeedLimit) {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(decodedPoints)
                        .color(getResources().getColor(R.color.route_normal))
                        .width((float) AppConstants.routeLineWidth.intValue());
                googleMap.addPolyline(polylineOptions);
            }
            // Start marker on the first coordinate even when that point is in a stoppage;
            // coordinates is non-empty here because at least one point was kept.
            addVehicleMarker(0, coordinates.get(0));

            if (coordinates != null && coordinates.size() > 1) {
                // On the first pass previous and current are the same object, so its distance is
                // zero and its totals add zero to themselves.
                VehicleCoordinate previousCoordinate = coordinates.get(0);
                int duration = 0;
                double distance = 0;
                int haltThresholdLimit = 0;

                hasHaltThreshold = false;
                try {
                    if (!TextUtils.isEmpty(haltThreshold)) {
                        haltThresholdLimit = Integer.parseInt(haltThreshold);
                        hasHaltThreshold = true;
                    }
                } catch (NumberFormatException e) {
                    hasHaltThreshold = false;
                }

                double rotation;
                int counter = 0;

                for (VehicleCoordinate vehicleCoordinate : coordinates) {
                    int haltMinutes;

                    //update stoppage state
                    if (updateStoppageState(vehicleCoordinate)) {

                        distance = distance(vehicleCoordinate.getLatitude(), vehicleCoordinate.getLongitude(),
                                previousCoordinate.getLatitude(), previousCoordinate.getLongitude(), DistanceUnit.METER);

                        // Stoppage points and the first point after one add no distance or time,
                        // so their totals repeat the previous ones.
                        duration = (int) duration(previousCoordinate.getAdded(), vehicleCoordinate.getAdded(), DurationUnit.SECOND);
                    } else {
                        distance = 0;
                        duration = 0;
                    }

                    vehicleCoordinate.setTotalDistance(distance + previousCoordinate.getTotalDistance());
                    vehicleCoordinate.setTotalDuration(duration + previousCoordinate.getTotalDuration());

                    if (counter == 0) {
                        // The first point has no predecessor, so its heading is taken against the
                        // second point instead.
                        rotation = bearing(coordinates.get(1), vehicleCoordinate);
                        // Java's remainder keeps the sign, so the result stays strictly between
                        // -360 and 360.
                        rotation = rotation % 360;
                    } else {
                        rotation = bearing(vehicleCoordinate, previousCoordinate);
                        rotation = rotation % 360;
                    }

                    // A zero bearing, as between two identical positions, would point the marker
                    // north, so the previous heading is kept.
                    if (rotation != 0) {
                        vehicleCoordinate.setDirectionDegree((int) rotation);
                    } else {
                        vehicleCoordinate.setDirectionDegree(previousCoordinate.getDirectionDegree());
                    }


                    // counter is 1 after the first point and reaches 15 at index 15; resetting to
                    // 0 and then incrementing gives 1 again, so direction arrows fall at indices
                    // 15, 30, 45 and so on.
                    if (counter == 15) {
                        addVehicleMarker(3, vehicleCoordinate);
                        counter = 0;
                    }
                    counter++;


                    if (vehicleCoordinate.getStoppageModel() != null) {

                        // Every stoppage point goes through the halt-time parse, even when no
                        // threshold is set.
                        haltMinutes = getHaltTimeMinutes(vehicleCoordinate);

                        // With a threshold of 30, a halt of "0:45" (45 minutes) gets a marker and
                        // "0:20" does not; the two checks never both pass.
                        if (hasHaltThreshold && haltMinutes >= haltThresholdLimit) {
                            vehicleCoordinate.getStoppageModel().setIndex();
                            addVehicleMarker(5, vehicleCoordinate);
                        }
                        if (!hasHaltThreshold) {
                            vehicleCoordinate.getStoppageModel().setIndex();
                            addVehicleMarker(5, vehicleCoordinate);
                        }

                    }
                    previousCoordinate = vehicleCoordinate;

                }
            }

            // End marker on the last coordinate; with one coordinate it lands on the start marker.
            addVehicleMarker(1, coordinates.get(coordinates.size() - 1));

            resetPlayback();

            // Tapping empty map closes any open info window.
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng point) {
                    hideInfoWindow();
                }
            });
        }
    }

    /**
     * Called when a tapped marker's coordinate has a stoppage.
     */
    public abstract void showStoppage(VehicleCoordinate vehicleCoordinate);

    /**
     * Called on a tap on empty map and before a plain marker shows its own info window.
     */
    public abstract void hideInfoWindow();

    /**
     * Receives 0 and 1 for the route ends, 2 for the playback marker, 3 for direction arrows.
     */
    public abstract BitmapDescriptor createVehicleIcon(int index);

    public abstract BitmapDescriptor createStoppageIcon(VehicleCoordinate vehicleCoordinate);

    /**
     * Index picks the icon and rotation: 0 and 1 plain vehicle icons, 5 the stoppage icon, 3
     * rotated to the coordinate's heading, anything else rotated about its centre only when the
     * subclass allows it. Each marker carries its coordinate as the tag the click handler reads.
     */
    public void addVehicleMarker(int index, VehicleCoordinate vehicleCoordinate) {
        LatLng vehiclePosition = new LatLng(vehicleCoordinate.getLatitude(), vehicleCoordinate.getLongitude());
        MarkerOptions markerOptions;

        if (index == 0 || index == 1) {
            markerOptions = new MarkerOptions()
                    .icon(createVehicleIcon(index))
                    .position(vehiclePosition);
        } else if (index == 5) {
            markerOptions = new MarkerOptions()
                    .icon(createStoppageIcon(vehicleCoordinate))
                    .position(vehiclePosition);
        } else {
            if (index == 3) {
                markerOptions = new MarkerOptions()
                        .icon(createVehicleIcon(index))
                        .rotation(vehicleCoordinate.getDirectionDegree())
                        .position(vehiclePosition);
            } else {
                markerOptions = new MarkerOptions()
                        .icon(createVehicleIcon(index))
                        .position(vehiclePosition);

                if (shouldRotateMarker()) {
                    markerOptions.rotation(vehicleCoordinate.getDirectionDegree());
                    markerOptions.anchor(0.5f, 0.5f);
                }
            }
        }

        googleMap
                .addMarker(markerOptions)
                .setTag(vehicleCoordinate);

        // Setting the listener again replaces the previous one, so one handler serves every
        // marker. A tap stops playback, selects and centres the marker over 200 ms, then shows
        // either the stoppage panel or the marker's own info window; returning true consumes the
        // tap so the map's default handling does not run.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                stopPlayback();
                selectedMarker = marker;
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()),
                        200,
                        null
                );

                VehicleCoordinate vehicleCoordinate = (VehicleCoordinate) marker.getTag();

                if (vehicleCoordinate.getStoppageModel() != null) {
                    showStoppage(vehicleCoordinate);
                } else {
                    hideInfoWindow();
                    marker.showInfoWindow();
                }

                onSelectionChanged();
                return true;
            }
        });
    }

    public abstract void onSelectionChanged();

    /**
     * Decides whether vehicle icons follow the stored heading.
     */
    public abstract boolean shouldRotateMarker();

    /**
     * Called for each point reached during playback that is outside a stoppage.
     */
    public abstract void showCoordinateInfo(VehicleCoordinate vehicleCoordinate);

    /**
     * A point outside a stoppage with an address gives just the address. Otherwise, with neither
     * an address nor a stoppage point of interest, it gives "Not found". What remains always has a
     * stoppage model, so the point of interest can be read: "Depot" and "Main St" give
     * "Depot\nMain St", and either part alone gives just that part.
     */
    public String getAddressText(VehicleCoordinate vehicleCoordinate) {
        String areaText = null;
        StringBuilder builder = new StringBuilder();
        if (vehicleCoordinate.getStoppageModel() == null && !TextUtils.isEmpty(vehicleCoordinate.getAddress())) {
            areaText = builder.append(vehicleCoordinate.getAddress()).toString();
        } else {
            if (TextUtils.isEmpty(vehicleCoordinate.getAddress()) && (vehicleCoordinate.getStoppageModel() == null || TextUtils.isEmpty(vehicleCoordinate.getStoppageModel().getPoi()))) {
                areaText = "Not found";
            } else {
                if (!TextUtils.isEmpty(vehicleCoordinate.getStoppageModel().getPoi())) {
                    builder.append(vehicleCoordinate.getStoppageModel().getPoi()).append("\n");
                }
                if (!TextUtils.isEmpty(vehicleCoordinate.getAddress())) {
                    builder.append(vehicleCoordinate.getAddress());
                }
                areaText = builder.toString();
            }
        }
        return areaText;
    }

    /**
     * Rewinds to the first point and cancels a pending marker move; the playback marker is left on
     * the map.
     */
    public void resetPlayback() {
        playIndex = 0;
        inStoppage = false;
        routeHandler.removeCallbacks(moveRunnable);
    }

    @Override
    public void showSelectedVehicle() { }

    /**
     * Starts or resumes playback from playIndex. At the last index it rewinds and removes the old
     * playback marker; at index 0 it places a fresh marker on the first point outside a stoppage
     * and jumps the camera there at zoom 13. A resumed run skips both and continues from the point
     * where the chain halted.
     */
    public void startPlayback() {
        if (playIndex == coordinates.size() - 1) {
            playIndex = 0;
            vehicleMarker.remove();
        }

        if (playIndex == 0) {
            LatLng latLng = decodedPoints.get(playIndex);
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(createVehicleIcon(2))
                    .position(latLng);

            if (shouldRotateMarker()) {
                markerOptions.rotation(coordinates.get(0).getDirectionDegree());
                markerOptions.anchor(0.5f, 0.5f);
            }

            vehicleMarker = googleMap.addMarker(markerOptions);
            // Tagged at once: the click listener reads every marker's tag, and playback sets this
            // one only when it reaches a point outside a stoppage.
            vehicleMarker.setTag(coordinates.get(0));

            playing = false;

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0F));
        }

        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            selectedMarker.hideInfoWindow();
        }
        playing = true;
        vehicleMarker.hideInfoWindow();

        onPlaybackStarted();

        playRunnable = new Runnable() {
            @Override
            public void run() {
                if (playIndex < coordinates.size() - 1) {
                    // playbackSpeed 80 gives 100 ms per step; 100 or more gives 0 or less, so the
                    // 30 ms floor applies.
                    int travelTime = (100 - playbackSpeed) * 5;
                    if (travelTime <= 0) {
                        travelTime = 30;
                    }

                    VehicleCoordinate currentVehicleCoordinate = coordinates.get(playIndex);
                    VehicleCoordinate nextVehicleCoordinate = coordinates.get(playIndex + 1);
                    // Stoppage points are still animated through but do not move the camera, retag
                    // the marker or update the info panel.
                    if (updateStoppageState(currentVehicleCoordinate)) {
                        LatLng currentPosition = new LatLng(currentVehicleCoordinate.getLatitude(), currentVehicleCoordinate.getLongitude());
                        vehicleMarker.setTag(currentVehicleCoordinate);

                        if (shouldRotateMarker() && currentVehicleCoordinate.getDirectionDegree() != 0) {
                            // The marker turns to the heading of the point it is heading for,
                            // skipping points whose heading is exactly 0.
                            vehicleMarker.setRotation(nextVehicleCoordinate.getDirectionDegree());
                        }

                        // Fast steps under 60 ms get a 100 ms camera pan, slower ones 400 ms; at
                        // speed 90 a 50 ms step uses 100 ms.
                        int animationTime = travelTime < 60 ? 100 : 400;
                        googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentPosition), animationTime, null);

                        showCoordinateInfo(currentVehicleCoordinate);
                    }

                    if (playing) {
                        animateMarker(currentVehicleCoordinate, nextVehicleCoordinate, travelTime);
                    }

                    // Advanced after the move is only posted, so the move still uses the
                    // coordinates read above.
                    playIndex++;
                } else {
                    // Reaching the last point stops playback and leaves playIndex there, so the
                    // next start rewinds.
                    stopPlayback();
                }
            }
        };
        // A step still running from before a pause ends here, so only this chain moves on.
        routeHandler.removeCallbacks(moveRunnable);
        playHandler.post(playRunnable);
    }

    private Runnable moveRunnable;
    private Runnable playRunnable;

    /**
     * Both runnables are removed from both handlers so no step or frame runs against the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        routeHandler.removeCallbacks(moveRunnable);
        routeHandler.removeCallbacks(playRunnable);
        playHandler.removeCallbacks(moveRunnable);
        playHandler.removeCallbacks(playRunnable);
        super.onDestroy();
    }

    protected abstract void onPlaybackStarted();

    /**
     * Needs at least two coordinates and one drawn point; otherwise it only shows the no-records
     * toast.
     */
    public void togglePlayback() {
        if (coordinates == null || coordinates.size() <= 1 || decodedPoints.size() <= 0) {
            Toast.makeText(this, getResources().getString(R.string.No_record_found), Toast.LENGTH_SHORT).show();
        } else {
            if (playing) {
                stopPlayback();
            } else {
                startPlayback();
            }
        }
    }

    /**
     * Only clears the flag and notifies the subclass; a move in progress finishes its segment and
     * then does not post the next step.
     */
    public void stopPlayback() {
        playing = false;
        onPlaybackStopped();
    }

    protected abstract void onPlaybackStopped();
}
