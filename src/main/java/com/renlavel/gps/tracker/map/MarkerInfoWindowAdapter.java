/*
 * Supplies the Google Maps info window for route markers. One inflated view is reused and refilled
 * from the VehicleCoordinate stored as the marker's tag each time a window is shown.
 */
package com.renlavel.gps.tracker.map;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.renlavel.gps.tracker.model.VehicleCoordinate;
import com.renlavel.gps.tracker.util.DateUtil;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    @BindView(R.id.route_info_speed)
    TextView speed;
    @BindView(R.id.route_info_address)
    TextView addressText;
    @BindView(R.id.route_info_distance)
    TextView distance;
    @BindView(R.id.route_info_time)
    TextView time;
    @BindView(R.id.route_info_duration)
    TextView duration;
    private final View infoView;
    private Activity activity;


    MarkerInfoWindowAdapter(Activity activity) {
        // Inflated once without a parent, then bound so that the TextView fields point into this
        // view.
        infoView = activity.getLayoutInflater().inflate(R.layout.route_marker_window, null);
        this.activity = activity;
        ButterKnife.bind(this, infoView);
    }
    private void fillInfoWindow(Marker marker) {
        // The marker's tag must be a VehicleCoordinate; a tag of another type fails the cast.
        VehicleCoordinate coordinate=(VehicleCoordinate)marker.getTag();
        speed.setText(coordinate.getSpeed()+" "+activity.getResources().getText(R.string.vehicle_list_item_kmh));
        // Distance is formatted with DateUtil.formatMeters and followed by the km label; duration
        // is formatted with formatSeconds.
        distance.setText(DateUtil.formatMeters(coordinate.getTotalDistance())+" "+activity.getResources().getText(R.string.vehicle_km));
        duration.setText(DateUtil.formatSeconds(coordinate.getTotalDuration()));
        time.setText(coordinate.getAdded());
        // An empty or null address shows as Not found.
        addressText.setText(TextUtils.isEmpty(coordinate.getAddress())?"Not found":coordinate.getAddress());
    }


    @Override
    public View getInfoWindow(Marker marker) {
        fillInfoWindow(marker);
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow returns the complete window, the map does not ask for contents.
        return null;
    }




}
