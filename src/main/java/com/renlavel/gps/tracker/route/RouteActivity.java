/*
 * Shows a vehicle's route history on a map and plays it back, building on RoutePlaybackMap.
 * onCreate reads the vehicle number, vehicle type and launch source from the intent. Report
 * launches build a date-range filter at once, and other launches open RouteFilterView, whose
 * result arrives in onFilterReady. applyFilter clears the map and has RoutePresenter load the
 * route, and onRouteResponse passes the coordinates to showRoute. The overridden hooks supply the
 * marker icons and fill the speed, distance and time labels and the stoppage bottom sheet. The
 * seek bar writes the shared playbackSpeed, and the stoppage/overspeed panel redraws the loaded
 * coordinates with the values entered into haltThreshold and speedLimit, without a new request.
 */
package com.renlavel.gps.tracker.route;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.enums.VehicleType;
import com.renlavel.gps.tracker.map.RoutePlaybackMap;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.RouteFilterObject;
import com.renlavel.gps.tracker.model.StoppageModel;
import com.renlavel.gps.tracker.model.VehicleCoordinate;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.DateUtil;
import com.renlavel.gps.tracker.util.ProgressOverlay;
import com.renlavel.gps.tracker.vehicleList.VehicleIcons;
import com.renlavel.gps.tracker.view.RouteFilterView;

/**
 * Acts as three listeners: the seek bar's, for playback speed; RoutePresenter's, for route
 * results; and the filter dialog's, for the chosen date range.
 */
public class RouteActivity extends RoutePlaybackMap implements SeekBar.OnSeekBarChangeListener, RouteResponseHandler.ResponseListener, RouteFilterView.RouteFilterListener {


    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.route_pace_seekBar)
    public SeekBar seekBar;
    @BindView(R.id.tv_km)
    public TextView tvKm;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_speed)
    public TextView tvSpeed;

    @BindView(R.id.iv_satellite)
    ImageView ivSatellite;

    @BindView(R.id.ll_stoppage_bottom)
    RelativeLayout llStoppageBottom;
    @BindView(R.id.tv_stoppage_address)
    public TextView address;
    @BindView(R.id.tv_stoppage_parking)
    public TextView parking;
    @BindView(R.id.tv_stoppage_spd)
    public TextView spd;
    @BindView(R.id.tv_stoppage_arrival)
    public TextView arrival;
    @BindView(R.id.tv_stoppage_departure)
    public TextView departure;
    @BindView(R.id.tv_stoppage_last_distance)
    public TextView lastDistance;
    @BindView(R.id.tv_stoppage_total_distance)
    public TextView totalDistance;
    @BindView(R.id.tv_stoppage_last_duration)
    public TextView lastDuration;
    @BindView(R.id.tv_stoppage_total_duration)
    public TextView totalDuration;
    @BindView(R.id.tv_index)
    public TextView index;

    @BindView(R.id.btn_redirect_view)
    public ImageView btnRedirect;

    @BindView(R.id.et_stoppage_range)
    EditText etStoppageRange;
    @BindView(R.id.et_overspeed_range)
    EditText etOverSpeedRange;
    @BindView(R.id.rl_for_stoppage_overspeed)
    RelativeLayout relativeLayout;

    /**
     * Read from the intent in onCreate. It is used in the toolbar title, as the vehicle id sent to
     * loadRoute and the analytics event, and as the argument to the filter dialog.
     */
    private String vehicleName;

    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;

    /**
     * Expanded by showStoppage and collapsed by hideInfoWindow.
     */
    private BottomSheetBehavior<RelativeLayout> bottomSheetBehavior;

    /**
     * Built with this activity as its listener, so each route result or error comes back through
     * onRouteResponse.
     */
    private RoutePresenter presenter;
    /**
     * Assigned only on report launches. onFilterReady passes its own object straight to
     * applyFilter and leaves this field unchanged.
     */
    private RouteFilterObject filterObject;
    private ProgressOverlay progressHelper;

    /**
     * Holds the launch source from the intent. onCreate and onMapReady both test it against
     * "report".
     */
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_activity);
        ButterKnife.bind(this);

        // The layout is inflated without a parent and handed to the inherited markerFactory, which
        // createStoppageIcon uses to draw the numbered stoppage icons.
        View markerView = LayoutInflater.from(this).inflate(R.layout.stoppage_custom_marker, null);
        markerFactory.bindViews((ViewGroup) markerView);

        vehicleName = getIntent().getStringExtra(AppConstants.vehicleNoKey);
        // vehicleType is an inherited field. createVehicleIcon reads it to choose the
        // moving-vehicle icon.
        vehicleType = getIntent().getStringExtra(AppConstants.vehicleTypeKey);
        source = getIntent().getStringExtra(AppConstants.fromKey);

        // This must come after vehicleName is read, because the toolbar title is built from it.
        setupToolbar();

        progressHelper = new ProgressOverlay(this);

        initializeMap(savedInstanceState);
        presenter = new RoutePresenter(this);
        // From here on, each progress change is copied into playbackSpeed by onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);

        // A "report" launch (compared case-insensitively) skips the dialog. The range is built as
        // start + "-" + end from the intent extras. The request itself is sent later, from onMapReady.
        if (source != null && source.equalsIgnoreCase("report")) {
            String startDate = getIntent().getStringExtra(AppConstants.startDateKey);
            String endDate = getIntent().getStringExtra(AppConstants.endDateKey);
            filterObject = new RouteFilterObject(startDate + "-" + endDate, vehicleName);
        } else {
            showEditDialog();
        }
        // Fetched from the stoppage sheet after the filter branch has already run.
        bottomSheetBehavior = BottomSheetBehavior.from(llStoppageBottom);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // The title is the vehicle number, a space, and the history title string.
        getSupportActionBar().setTitle(vehicleName + " " + getString(R.string.vehicle_history_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        // The navigation arrow finishes the activity directly, without going through
        // onBackPressed.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return true;
    }

    /**
     * Clears the drawn route through the superclass and puts the three labels back to their
     * starting values, zero speed, zero km and "NA", before a new load.
     */
    public void resetStats() {
        super.clearRoute();
        tvSpeed.setText("0" + getResources().getText(R.string.vehicle_list_item_kmh));
        tvKm.setText("0" + getResources().getText(R.string.vehicle_km));
        tvTime.setText("NA");
    }

    @Override
    public BitmapDescriptor createIcon(VehicleData data) {
        return null;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);
        setInfoWindowAdapter();
        enableZoomControls();
        if (source != null && source.equalsIgnoreCase("report")) {
            // Other launches never reach this call and wait for onFilterReady instead.
            applyFilter(filterObject);
        }
    }

    void applyFilter(RouteFilterObject filterObject) {
        // Clears the map and the stats first, so the previous route is gone while the new one
        // loads. It then logs the query and starts the load, whose result arrives in
        // onRouteResponse.
        clearMap();
        resetStats();
        AnalyticsEvents.logHistoryQuery(filterObject.getDateRange(), vehicleName);
        presenter.loadRoute(filterObject.getDateRange(), vehicleName);
    }

    @Override
    public void showCoordinateInfo(VehicleCoordinate coordinate) {
        tvSpeed.setText(coordinate.getSpeed() + " " + getResources().getText(R.string.vehicle_list_item_kmh));
        tvKm.setText(DateUtil.formatMeters(coordinate.getTotalDistance()) + " " + getResources().getText(R.string.vehicle_km));
        tvTime.setText(coordinate.getAdded());
    }


    @Override
    public BitmapDescriptor createStoppageIcon(VehicleCoordinate coordinate) {
        return BitmapDescriptorFactory.fromBitmap(markerFactory.createIcon("" + coordinate.getStoppageModel().getIndex()));
    }

    @Override
    public void onRouteResponse(ApiResponseModel modal, ApiException e) {
        // The overlay is hidden first, so it goes away on success, on an empty result and on an
        // error alike.
        progressHelper.hide();
        if (e == null) {
            // A null or empty coordinate list shows the "no data" toast and leaves the map
            // cleared.
            if (modal.getCoordinates() != null && modal.getCoordinates().size() > 0) {
                seekBar.setVisibility(View.VISIBLE);
                // The field is set directly because setProgress reaches onProgressChanged only
                // when the bar's value actually changes.
                playbackSpeed = 50;
                seekBar.setProgress(50);
                StoppageModel.resetIndex();
                showRoute(modal.getCoordinates(), this);
                // The last point carries the whole trip's total distance. For 120 points, that is
                // index 119.
                VehicleCoordinate tempCoordinate = (VehicleCoordinate) modal.getCoordinates().get(modal.getCoordinates().size() - 1);
                tvKm.setText(DateUtil.formatMeters(tempCoordinate.getTotalDistance()) + " " + getResources().getText(R.string.vehicle_km));
            } else {
                Toast.makeText(this, getResources().getString(R.string.No_data_found), Toast.LENGTH_LONG).show();
            }
        } else {
            // Any non-null exception goes to handleApiError, and modal is then not read.
            handleApiError(e);
        }
    }


    @Override
    public void onFilterReady(RouteFilterObject filterObject) {
        // The overlay is shown only on this dialog path and hidden again in onRouteResponse.
        // Report launches call applyFilter from onMapReady without showing it.
        applyFilter(filterObject);
        progressHelper.show();
    }


    // 0: start point, 1: end point, 2: moving vehicle, anything else: direction arrow
    @Override
    public BitmapDescriptor createVehicleIcon(int positionType) {
        BitmapDescriptor icon;
        if (positionType == 0) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.play_start);
        } else if (positionType == 1) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.play_stop);
        } else if (positionType == 2) {
            // The vehicle type string from the intent picks the type, and the moving marker always
            // uses that type's RUNNING status icon.
            VehicleType type = VehicleType.getBytype(vehicleType);
            int resId = VehicleIcons.getStatusIcon(VehicleStatus.RUNNING, type);
            icon = BitmapDescriptorFactory.fromResource(resId);
        } else {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.route_arrow);
        }
        return icon;
    }

    @Override
    public void onSelectionChanged() {
        // Shown here, and hidden again by hideInfoWindow and onPlaybackStarted.
        btnRedirect.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldRotateMarker() {
        return true;
    }

    @Override
    public void hideInfoWindow() {
        // Collapses the sheet only when it is expanded. The redirect button is hidden in every
        // case.
        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        btnRedirect.setVisibility(View.GONE);
    }

    @Override
    public void showStoppage(VehicleCoordinate coordinate) {
        // Expands the sheet and fills every stoppage field from the coordinate and its
        // StoppageModel.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        address.setText(getAddressText(coordinate));
        parking.setText(coordinate.getStoppageModel().getStoppageHaltTime());
        spd.setText("" + coordinate.getStoppageModel().getAverageSpeed());
        // Every space becomes a line break, so a value with a date part and a time part shows each
        // part on its own line.
        arrival.setText(coordinate.getStoppageModel().getArrivalTime().replace(" ", "\n"));
        departure.setText(coordinate.getStoppageModel().getDepartureTime().replace(" ", "\n"));
        // The distance from the previous stop is shown as given, while the total distance goes
        // through formatMeters.
        lastDistance.setText(coordinate.getStoppageModel().getDistanceFromPrevious() + " " + getResources().getString(R.string.km));
        totalDistance.setText(DateUtil.formatMeters(coordinate.getTotalDistance()) + " " + getResources().getString(R.string.km));
        lastDuration.setText(coordinate.getStoppageModel().getDurationFromPrevious());
        totalDuration.setText(DateUtil.formatSeconds(coordinate.getTotalDuration()));
        // The sheet shows getNumber, whereas the map icon label comes from getIndex.
        index.setText("" + coordinate.getStoppageModel().getNumber());
    }

    @OnClick(R.id.btn_redirect_view)
    public void onClickedRedirect() {
        openInGoogleMaps();
    }

    @OnClick(R.id.iv_filter)
    public void showEditDialog() {
        // Playback is stopped before the dialog opens. onCreate also calls this method for
        // launches that are not reports, and the chosen filter returns through onFilterReady.
        stopPlayback();
        FragmentManager fragmentManager = getSupportFragmentManager();
        RouteFilterView filterView = RouteFilterView.newInstance(vehicleName);
        filterView.show(fragmentManager, "fragment_route");
    }

    @OnClick(R.id.btn_view)
    public void drawFilteredRoute() {
        // Both values are stored as the raw text typed into the fields. No parsing happens here.
        haltThreshold = etStoppageRange.getText().toString();
        speedLimit = etOverSpeedRange.getText().toString();

        hideKeyboard();
        relativeLayout.setVisibility(View.GONE);
        filterPanelOpen = false;

        // The index is reset and the map cleared before the cached coordinates are drawn again. No
        // new request is made.
        StoppageModel.resetIndex();
        stopPlayback();
        clearMap();

        if (coordinates != null && coordinates.size() > 0) {
            showRoute(coordinates, this);
        } else {
            // Shows a short toast here, whereas an empty server result shows a long one.
            Toast.makeText(this, getResources().getString(R.string.No_data_found), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Copies the value whether it comes from the user or from setProgress in onRouteResponse.
        this.playbackSpeed = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @OnClick(R.id.iv_play)
    public void routePlayPause() {
        togglePlayback();
    }

    @Override
    protected void onPlaybackStopped() {
        // Puts the play image back when playback stops.
        ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play));
    }

    @Override
    protected void onPlaybackStarted() {
        // The redirect button is hidden while playback runs and comes back through
        // onSelectionChanged.
        btnRedirect.setVisibility(View.GONE);
        ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pause));
    }

    @OnClick(R.id.iv_satellite)
    public void onSatelliteClicked() {
        toggleMapType(ivSatellite);
    }

    @OnClick(R.id.iv_filter_stoppage_overspeed)
    public void showStoppageAndOverspeedFilterLayout() {
        // filterPanelOpen is the open flag for the stoppage/overspeed panel. Every path that hides
        // the panel sets it back to false.
        if (!filterPanelOpen) {
            relativeLayout.setVisibility(View.VISIBLE);
            filterPanelOpen = true;
        } else {
            hideKeyboard();
            relativeLayout.setVisibility(View.GONE);
            filterPanelOpen = false;
        }
    }

    @OnClick(R.id.btn_close)
    public void hideStoppageAndOverspeedLayout() {
        hideKeyboard();
        relativeLayout.setVisibility(View.GONE);
        filterPanelOpen = false;
    }

    @Override
    public void redrawMap() {

    }
}
