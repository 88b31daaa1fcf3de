/*
 * Shows one vehicle's live position and status on a Google map, on top of GLiveMapActivity, which
 * supplies selectedVehicle, vehicleMarker, markerFactory, refreshTimer and the navigation helpers
 * used here. The overridden hooks read selectedVehicle and push its values into the bound views.
 * onRouteChanged fills the info panel, onQueueEmpty and onAnimationEnd repaint the marker icon and
 * speed gauge from the vehicle status, and onMapReady shows or hides the info panel depending on
 * whether vehicleId is set. Refreshing follows visibility: it starts in onResume and is cancelled
 * in onStop. Toolbar buttons, the lock label and the switch-views panel are driven by click
 * handlers wired in LiveMapActivity_ViewBinding.
 */
package com.renlavel.gps.tracker.livemap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.map.GLiveMapActivity;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DateUtil;
import com.renlavel.gps.tracker.util.DebugLog;
import com.renlavel.gps.tracker.vehicleList.VehicleIcons;
import com.renlavel.gps.tracker.view.CustomSpeedView;
import com.renlavel.gps.tracker.view.LVWifi;

public class LiveMapActivity extends GLiveMapActivity {
    /**
     * Progress overlay made visible by showProgressOverlay and hidden by hideProgressOverlay,
     * together with the mLVWifi animation.
     */
    @BindView(R.id.rl_wifi_layout)
    RelativeLayout rlProgress;
    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_live_address)
    TextView addressText;
    /**
     * Bound as an optional view, so it is null when the layout has no speedView_live; the methods
     * here use it directly, so the layout must provide it.
     */
    @BindView(R.id.speedView_live)
    CustomSpeedView speedView;
    @BindView(R.id.tv_live_odometer)
    TextView readingOdometer;
    @BindView(R.id.iv_ac)
    ImageView ivAc;
    @BindView(R.id.iv_btry)
    ImageView ivBtry;
    @BindView(R.id.iv_gsm_signal)
    ImageView ivSignal;
    @BindView(R.id.tv_satellite)
    TextView tvSatellite;
    @BindView(R.id.ll_info)
    RelativeLayout llInfo;
    @BindView(R.id.lv_wifi)
    LVWifi mLVWifi;
    @BindView(R.id.iv_satellite)
    ImageView ivSatellite;
    @BindView(R.id.iv_traffic)
    ImageView ivTraffic;
    @BindView(R.id.iv_show_all)
    ImageView ivShowAll;
    @BindView(R.id.tv_live_today_km)
    TextView todayKm;
    @BindView(R.id.tv_live_last_km)
    TextView toDayKmFromLastStop;
    @BindView(R.id.tv_live_today_duration)
    TextView todayDuration;
    @BindView(R.id.tv_live_last_duration)
    TextView durationFromLastStop;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.lnl_for_switch_views)
    LinearLayout llSwichViews;
    /**
     * Starts false, so the first tap on iv_setting_view shows the panel.
     */
    boolean switchViewsShown = false;


    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with startRefreshTimer in onResume, so refreshing runs only while the activity is
        // in the foreground; the null check covers a stop with no timer set.
        if (refreshTimer != null)
            refreshTimer.cancel();
    }

    @Override
    public void initViews() {
        setSupportActionBar(mToolbar);
        // With a vehicle number the title is that number, a space, then the live title (for "AB12"
        // it reads "AB12 " plus the title); without one only the live title appears.
        if (TextUtils.isEmpty(vehicleNumber))
            getSupportActionBar().setTitle(getString(R.string.vehicle_live_title));
        else
            getSupportActionBar().setTitle(vehicleNumber + " " + getString(R.string.vehicle_live_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        // The toolbar's up arrow finishes the activity, the same as the iv_back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveMapActivity.this.finish();
            }
        });
    }



    @Override
    public void onQueueEmpty() {
        // getState holds the status as its UI value, so it is mapped back to the enum here; the
        // marker icon below still comes from getVehicleStatusEnum.
        VehicleStatus vehicleStatus = VehicleStatus.getByUiValue(
                selectedVehicle.getState()
        );
        // Running and overspeeding vehicles skip the in-place refresh and show the progress
        // overlay instead; every other status gets its marker, status icons, subtitle and gauge
        // refreshed.
        if (vehicleStatus != VehicleStatus.RUNNING && vehicleStatus != VehicleStatus.OVERSPEED) {
            selectedVehicle.setElapsedTime(DateUtil.timeAgo(selectedVehicle.getSince(), this));
            int iconId = VehicleIcons.getStatusIcon(selectedVehicle.getVehicleStatusEnum(), selectedVehicle.getVehicleTypeEnum());
            vehicleMarker.setIcon(BitmapDescriptorFactory.fromResource(iconId));

            ivBtry.setImageResource(selectedVehicle.getBatteryIcon());
            ivSignal.setImageResource(selectedVehicle.getGSMSignalIcon());
            tvSatellite.setText(selectedVehicle.getSateliteText());
            mToolbar.setSubtitle(selectedVehicle.getLastUpdated());
            int color = VehicleIcons.getStatusColor(this, vehicleStatus);
            // The needle trembles only for a non-zero speed on a vehicle that is neither
            // unreachable nor stopped: an idle vehicle reporting speed 5 trembles, a stopped one
            // at speed 5 does not.
            if (selectedVehicle.getSpeed().intValue() != 0 && !vehicleStatus.equals(VehicleStatus.UNREACHABLE) &&
                    !vehicleStatus.equals(VehicleStatus.STOPPED)) {
                speedView.setWithTremble(true);
                updateSpeedView(color, true, selectedVehicle.getSpeed().intValue());
            } else {
                speedView.setWithTremble(false);
                updateSpeedView(color, false, selectedVehicle.getSpeed().intValue());
            }
        } else {
            speedView.setWithTremble(false);
            // Shows the progress overlay while waiting for the next position. onRouteChanged hides
            // it again through hideProgressOverlay.
            showProgressOverlay();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.logInfo("on create live map...");
        super.onCreate(savedInstanceState);
        // Inflates custom_marker without a parent and hands it to markerFactory, whose createIcon
        // renders the marker bitmaps built in createIcon below.
        markerFactory.bindViews((ViewGroup) LayoutInflater.from(this).inflate(R.layout.custom_marker, null));
    }

    @Override
    public Intent createDetailIntent() {
        return new Intent(this, LiveMapActivity.class);
    }

    @OnClick(R.id.tv_call)
    public void onCallClicked() {
        onMessage(driverPhone);
    }

    @OnClick(R.id.iv_satellite)
    public void onSatelliteClicked() {
        toggleMapType(ivSatellite);
    }

    @OnClick(R.id.iv_traffic)
    public void onShowTrafficClicked() {
        toggleTraffic(ivTraffic);
    }

    @OnClick(R.id.iv_show_all)
    public void onShowAllClicked() {
        // With a vehicleId the button opens navigation, matching the direction icon onMapReady
        // gives it; without one it zooms to bounds, matching the showall_selected look.
        if (!TextUtils.isEmpty(vehicleId))
            openNavigation();
        else
            zoomToBounds();
    }

    @Override
    public void onLockStateResolved(Boolean locked) {
        // The label offers the opposite of the current state, so a locked device shows the unlock
        // icon and text; locked is unboxed, so it must not be null.
        if (locked) {
            tvLock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.unlock_icon, 0, 0);
            tvLock.setText(getResources().getString(R.string.unlock_device));
        } else {
            tvLock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lock_icon, 0, 0);
            tvLock.setText(getResources().getString(R.string.lock_device));
        }
    }

    @OnClick(R.id.tv_lock)
    public void onLockClicked() {
        openLockScreen();
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_history)
    public void onClickHistoryPlay() {
        openRoute();
    }

    // The skytrack and gosafe flavors show no progress animation
    public void showProgressOverlay() {
        if (!"aitracker".equals("skytrack") && !"aitracker".equals("gosafe")) {
            rlProgress.setVisibility(View.VISIBLE);
            mLVWifi.restartAnimator(9000);
        }
    }

    /**
     * Hides the overlay shown by showProgressOverlay, under the same flavor check.
     */
    public void hideProgressOverlay() {
        if (!"aitracker".equals("skytrack") && !"aitracker".equals("gosafe")) {
            rlProgress.setVisibility(View.GONE);
            mLVWifi.stopAnimator();
        }
    }

    @OnClick(R.id.tv_share)
    public void onShareClicked() {
        showTimeToLiveDialog();
    }

    @OnClick(R.id.tv_notification)
    public void onNotificationClicked() {
        openNotifications();
    }

    /**
     * Paints all three speed bands and the indicator in the one status color, so the gauge carries
     * a single color for the whole range.
     */
    public void setSpeedColor(int color) {
        speedView.setLowSpeedColor(color);
        speedView.setMediumSpeedColor(color);
        speedView.setHighSpeedColor(color);
        speedView.setIndicatorColor(color);
    }




    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        DebugLog.logInfo("on onMapReady live map...");
        requestRedraw();
        // An empty vehicleId hides the info panel and gives the show-all button its selected look;
        // a set vehicleId shows the panel with a direction icon, matching the two branches of
        // onShowAllClicked.
        if (TextUtils.isEmpty(vehicleId)) {
            llInfo.setVisibility(View.GONE);
            ivShowAll.setBackgroundResource(R.drawable.showall_selected);
        } else {
            llInfo.setVisibility(View.VISIBLE);
            ivShowAll.setBackgroundResource(R.drawable.direction);
        }
    }

    @Override
    public void redrawMap() {
        super.redrawMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startRefreshTimer();
    }

    @Override
    public void onRouteChanged() {

        // Hides the overlay that onQueueEmpty shows for running and overspeeding vehicles, then
        // refreshes every info field from selectedVehicle.
        hideProgressOverlay();
        mToolbar.setSubtitle(selectedVehicle.getLastUpdated());
        // Distances get a " km" suffix; durations are shown as returned.
        todayKm.setText(selectedVehicle.getTodayKm()+" km");
        toDayKmFromLastStop.setText(selectedVehicle.getDistanceFromLastStop()+" km");
        todayDuration.setText(selectedVehicle.getTodayDu());
        durationFromLastStop.setText(selectedVehicle.getDurationFromLastStop());
        selectedVehicle.setElapsedTime(DateUtil.timeAgo(selectedVehicle.getSince(), this));
        speedView.setSpeed(selectedVehicle.getSpeed().intValue(), 0L);
        readingOdometer.setText("" + selectedVehicle.getOdometer());
        int acDrawable=selectedVehicle.getACDrawable();
        // An id of 0 names no drawable, so the icon is hidden with INVISIBLE, which keeps its
        // space in the row.
        if (acDrawable == 0){
            ivAc.setVisibility(View.INVISIBLE);
        }else{
            ivAc.setVisibility(View.VISIBLE);
            ivAc.setImageResource(acDrawable);
        }
        showAddress(selectedVehicle, addressText);
        VehicleStatus vehicleStatusEnum = VehicleStatus.getByUiValue(selectedVehicle.getState());
        int color = VehicleIcons.getStatusColor(this, vehicleStatusEnum);
        // Until the map is ready an idle or stopped vehicle is shown as running
        if (!mapReady && (vehicleStatusEnum == VehicleStatus.IDLE || vehicleStatusEnum == VehicleStatus.STOPPED)) {
            vehicleStatusEnum = VehicleStatus.RUNNING;
            // The gauge then uses the running green instead of the color looked up for the real
            // status.
            color = getResources().getColor(R.color.n_green_dot);
            int iconId = VehicleIcons.getStatusIcon(vehicleStatusEnum, selectedVehicle.getVehicleTypeEnum());
            vehicleMarker.setIcon(BitmapDescriptorFactory.fromResource(iconId));
            speedView.setSpeed(selectedVehicle.getSpeed().intValue(), 0L);
        } else {
            // Once the map is ready, or for any other status, the marker uses the vehicle's own
            // status enum.
            int iconId = VehicleIcons.getStatusIcon(selectedVehicle.getVehicleStatusEnum(), selectedVehicle.getVehicleTypeEnum());
            vehicleMarker.setIcon(BitmapDescriptorFactory.fromResource(iconId));
        }
        // Uses the possibly overridden status: a stopped vehicle shown as running before the map
        // is ready trembles whenever its speed is non-zero.
        if (selectedVehicle.getSpeed().intValue() != 0 && !vehicleStatusEnum.equals(VehicleStatus.UNREACHABLE) &&
                !vehicleStatusEnum.equals(VehicleStatus.STOPPED)) {
            speedView.setWithTremble(true);
        }
        else {
            speedView.setWithTremble(false);
        }
        setSpeedColor(color);
        ivBtry.setImageResource(selectedVehicle.getBatteryIcon());
        ivSignal.setImageResource(selectedVehicle.getGSMSignalIcon());
        tvSatellite.setText(selectedVehicle.getSateliteText());
    }

    /**
     * Applies tremble, speed and color in that order; shared by onQueueEmpty and onAnimationEnd.
     */
    public void updateSpeedView(int color, boolean withTremble, float speed) {
        speedView.setWithTremble(withTremble);
        speedView.setSpeed(speed, 0L);
        setSpeedColor(color);
    }

    /**
     * Toggles the switch-views panel. switchViewsShown always mirrors whether llSwichViews is
     * visible.
     */
    @OnClick(R.id.iv_setting_view)
    public void showSettingLayout() {
        if (!switchViewsShown){
            llSwichViews.setVisibility(View.VISIBLE);
            switchViewsShown = true;
        }
        else {
            llSwichViews.setVisibility(View.GONE);
            switchViewsShown = false;
        }
    }



    @Override
    public void onAnimationEnd() {
        // Maps the resting statuses to dot colors: idle yellow, stopped red, unreachable blue,
        // with yellow as the default.
        VehicleStatus vehicleStatusEnum = VehicleStatus.getByUiValue(selectedVehicle.getState());
        int color = getResources().getColor(R.color.n_yellow_dot);
        if (vehicleStatusEnum == VehicleStatus.IDLE) {
            color = getResources().getColor(R.color.n_yellow_dot);
        } else if (vehicleStatusEnum == VehicleStatus.STOPPED) {
            color = getResources().getColor(R.color.n_red_dot);
        } else if (vehicleStatusEnum == VehicleStatus.UNREACHABLE) {
            color = getResources().getColor(R.color.n_blue_dot);
        }
        // Only resting statuses reset the gauge to zero without tremble and repaint the marker;
        // running and overspeeding vehicles are left as they are.
        if (vehicleStatusEnum == VehicleStatus.IDLE ||
                vehicleStatusEnum == VehicleStatus.STOPPED ||
                vehicleStatusEnum == VehicleStatus.UNREACHABLE) {
            updateSpeedView(color, false, 0.0F);
            int iconId = VehicleIcons.getStatusIcon(selectedVehicle.getVehicleStatusEnum(), selectedVehicle.getVehicleTypeEnum());
            vehicleMarker.setIcon(BitmapDescriptorFactory.fromResource(iconId));
        }
    }

    @Override
    public void onVehicleUnlocked() {
        // Hides the lock button entirely, whereas onLockStateResolved only swaps its label.
        tvLock.setVisibility(View.GONE);
    }

    @Override
    public void inflateLayout() {
        // activity_maps must hold every view id bound as required in LiveMapActivity_ViewBinding.
        setContentView(R.layout.activity_maps);
    }

    @Override
    public BitmapDescriptor createIcon(VehicleData vehicleData) {
        int iconId = VehicleIcons
                .getStatusIcon(vehicleData.getVehicleStatusEnum(), vehicleData.getVehicleTypeEnum());
        // The marker carries the vehicle number as its title only when the vehicle-number
        // preference is on; otherwise title stays null.
        String title = null;
        if (AppPreferences.isVehicleNo()) {
            title = vehicleData.getVehicleNo();
        }
        // The direction is truncated to an int before markerFactory draws the icon.
        return BitmapDescriptorFactory.fromBitmap(
                markerFactory.createIcon(title,
                        iconId,
                        vehicleData.getDirection().intValue())
        );
    }

}
