/*
 * Fills one reused info-window view from the VehicleData tag of whichever marker the map is about
 * to show. It serves the Google Maps adapter hook that supplies a complete window, so the content
 * hook returns nothing.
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
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.VehicleData;

/**
 * Info window for markers tagged with VehicleData. It shows the alias, number, driver, speed,
 * update time, a status dot, the AC state and the address. The view is inflated once in the
 * constructor and refilled on every show.
 */
@Deprecated
public class StartStopInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    @BindView(R.id.home_list_speed)
    TextView speed;
    @BindView(R.id.home_list_address)
    TextView addressText;

    @BindView(R.id.list_time)
    TextView time;
    @BindView(R.id.home_list_driver)
    TextView driverName;
    @BindView(R.id.home_vehicle_number)
    TextView vehicleNumber;

    @BindView(R.id.home_vehicle_alias)
    TextView vehicleAlias;

    @BindView(R.id.home_vehicle_state)
    View statusColour;

    @BindView(R.id.home_list_ac)
    TextView ac;

    @BindView(R.id.home_item_view)
    View view;
    private View infoView;
    private Activity activity;

    StartStopInfoWindowAdapter(Activity activity) {
        // Inflated without a parent; binding runs after inflation so that each bound field points
        // into infoView.
        infoView = activity.getLayoutInflater().inflate(R.layout.start_stop_marker_window, null);
        this.activity = activity;
        ButterKnife.bind(this, infoView);
    }

    private void fillInfoWindow(Marker marker) {
        // The marker's tag must be a VehicleData; a tag of another type fails the cast.
        VehicleData vehicleData = (VehicleData) marker.getTag();
        vehicleAlias.setText(vehicleData.getAlias());
        // The number is wrapped in parentheses after a leading space, so number 12 shows as "
        // (12)" next to the alias.
        vehicleNumber.setText(" (" + vehicleData.getVehicleNo() + ")");
        // An empty or null driver name shows as NA, as does an empty update time.
        driverName.setText(TextUtils.isEmpty(vehicleData.getDriverName()) ? "NA" : vehicleData.getDriverName());
        speed.setText(vehicleData.getSpeed() + " " + activity.getResources().getText(R.string.vehicle_list_item_kmh));
        time.setText(TextUtils.isEmpty(vehicleData.getLastUpdated()) ? "NA" : "" + vehicleData.getLastUpdated());
        // Overspeed, running and idle each get their own circle; stopped, unreachable and any
        // other status share the grey circle.
        switch (VehicleStatus.getByUiValue(vehicleData.getState())) {
            case OVERSPEED:
                statusColour.setBackground(activity.getResources().getDrawable(R.drawable.state_red_circle));
                break;
            case RUNNING:
                statusColour.setBackground(activity.getResources().getDrawable(R.drawable.state_green_circle));
                break;
            case IDLE:
                statusColour.setBackground(activity.getResources().getDrawable(R.drawable.state_yellow_circle));
                break;
            case STOPPED:
                statusColour.setBackground(activity.getResources().getDrawable(R.drawable.state_grey_circle));
                break;
            case UNREACHABLE:
                statusColour.setBackground(activity.getResources().getDrawable(R.drawable.state_grey_circle));
                break;
            default:
                statusColour.setBackground(activity.getResources().getDrawable(R.drawable.state_grey_circle));
                break;
        }
        // The AC text comes from separate string resources for the on and off states.
        if (vehicleData.isAc()) {
            ac.setText(activity.getResources().getText(R.string.vehicle_list_item_ac_on));
        } else {
            ac.setText(activity.getResources().getText(R.string.vehicle_list_item_ac_off));
        }
        // An empty or null address shows as Not found.
        addressText.setText(TextUtils.isEmpty(vehicleData.getAddress()) ? "Not found" : vehicleData.getAddress());
    }


    @Override
    public View getInfoWindow(Marker marker) {
        fillInfoWindow(marker);
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null because getInfoWindow already returns the complete view.
        return null;
    }


}
