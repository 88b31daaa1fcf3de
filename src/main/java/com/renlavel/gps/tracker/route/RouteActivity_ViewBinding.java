/*
 * Connects RouteActivity's 22 view fields to the views in a layout and routes clicks on seven
 * views to the activity's handlers. The constructor looks up each id, assigns the fields and
 * attaches ButterKnife's debouncing listeners, which ignore repeated clicks that come in quick
 * succession. unbind undoes all of this once: it nulls the fields, detaches the listeners and
 * drops the target. A second call throws.
 */
package com.renlavel.gps.tracker.route;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class RouteActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterwards marks the bindings as cleared.
     */
    private RouteActivity target;

    /**
     * These views carry click listeners and are kept so that unbind can detach them.
     */
    private View ivPlayView;
    private View ivSatelliteView;
    private View btnRedirectView;
    private View ivFilterView;
    private View ivFilterStoppageOverspeedView;
    private View btnCloseView;
    private View btnView;

    /**
     * The required lookups throw when an id is not found under source, and the description string
     * names the field or method involved.
     */
    public RouteActivity_ViewBinding(final RouteActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn.
        View view;
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.route_pace_seekBar, "field 'seekBar'", SeekBar.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        // A view that needs both a field and a click handler is fetched as a plain View first,
        // then cast for the field and stored for unbind.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'routePlayPause'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.routePlayPause();
            }
        });
        target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_satellite, "field 'ivSatellite' and method 'onSatelliteClicked'");
        target.ivSatellite = Utils.castView(view, R.id.iv_satellite, "field 'ivSatellite'", ImageView.class);
        ivSatelliteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSatelliteClicked();
            }
        });
        target.llStoppageBottom = Utils.findRequiredViewAsType(source, R.id.ll_stoppage_bottom, "field 'llStoppageBottom'", RelativeLayout.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_address, "field 'address'", TextView.class);
        target.parking = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_parking, "field 'parking'", TextView.class);
        target.spd = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_spd, "field 'spd'", TextView.class);
        target.arrival = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_arrival, "field 'arrival'", TextView.class);
        target.departure = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_departure, "field 'departure'", TextView.class);
        target.lastDistance = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_last_distance, "field 'lastDistance'", TextView.class);
        target.totalDistance = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_total_distance, "field 'totalDistance'", TextView.class);
        target.lastDuration = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_last_duration, "field 'lastDuration'", TextView.class);
        target.totalDuration = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_total_duration, "field 'totalDuration'", TextView.class);
        target.index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'index'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_redirect_view, "field 'btnRedirect' and method 'onClickedRedirect'");
        target.btnRedirect = Utils.castView(view, R.id.btn_redirect_view, "field 'btnRedirect'", ImageView.class);
        btnRedirectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedRedirect();
            }
        });
        target.etStoppageRange = Utils.findRequiredViewAsType(source, R.id.et_stoppage_range, "field 'etStoppageRange'", EditText.class);
        target.etOverSpeedRange = Utils.findRequiredViewAsType(source, R.id.et_overspeed_range, "field 'etOverSpeedRange'", EditText.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_for_stoppage_overspeed, "field 'relativeLayout'", RelativeLayout.class);
        // This view has only a click handler and no field, so only the view itself is kept.
        view = Utils.findRequiredView(source, R.id.iv_filter, "method 'showEditDialog'");
        ivFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showEditDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_filter_stoppage_overspeed, "method 'showStoppageAndOverspeedFilterLayout'");
        ivFilterStoppageOverspeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showStoppageAndOverspeedFilterLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'hideStoppageAndOverspeedLayout'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideStoppageAndOverspeedLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_view, "method 'drawFilteredRoute'");
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.drawFilteredRoute();
            }
        });
    }

    @Override
    public void unbind() {
        RouteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar = null;
        target.mToolbar = null;
        target.ivPlay = null;
        target.tvKm = null;
        target.tvTime = null;
        target.tvSpeed = null;
        target.ivSatellite = null;
        target.llStoppageBottom = null;
        target.address = null;
        target.parking = null;
        target.spd = null;
        target.arrival = null;
        target.departure = null;
        target.lastDistance = null;
        target.totalDistance = null;
        target.lastDuration = null;
        target.totalDuration = null;
        target.index = null;
        target.btnRedirect = null;
        target.etStoppageRange = null;
        target.etOverSpeedRange = null;
        target.relativeLayout = null;

        // Each anonymous listener holds the activity, and setting it to null releases that
        // reference.
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        ivSatelliteView.setOnClickListener(null);
        ivSatelliteView = null;
        btnRedirectView.setOnClickListener(null);
        btnRedirectView = null;
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
        ivFilterStoppageOverspeedView.setOnClickListener(null);
        ivFilterStoppageOverspeedView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
