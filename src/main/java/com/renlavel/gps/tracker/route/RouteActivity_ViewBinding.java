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

/**
 * Binds RouteActivity's views and click handlers by resource id. The clickable views are also held
 * in this class, apart from the target's fields.
 */
public class RouteActivity_ViewBinding implements Unbinder {
    private RouteActivity target;

    private View ivPlayView;
    private View ivSatelliteView;
    private View btnRedirectView;
    private View ivFilterView;
    private View ivFilterStoppageOverspeedView;
    private View btnCloseView;
    private View btnView;

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    public RouteActivity_ViewBinding(final RouteActivity target, View source) {
        this.target = target;

        View view;
        // Fields are written directly on target, so none of the bound fields in RouteActivity may
        // be private.
        target.seekBar = Utils.b(source, R.id.route_pace_seekBar, "field 'seekBar'", SeekBar.class);
        target.mToolbar = Utils.b(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        // A view with both a field and a handler is looked up once. The same view gets the field
        // assignment and the listener, and the description string names both.
        view = Utils.a(source, R.id.iv_play, "field 'ivPlay' and method 'routePlayPause'");
        target.ivPlay = Utils.c(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so the handler doesn't fire twice on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.routePlayPause();
            }
        });
        target.tvKm = Utils.b(source, R.id.tv_km, "field 'tvKm'", TextView.class);
        target.tvTime = Utils.b(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSpeed = Utils.b(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        view = Utils.a(source, R.id.iv_satellite, "field 'ivSatellite' and method 'onSatelliteClicked'");
        target.ivSatellite = Utils.c(view, R.id.iv_satellite, "field 'ivSatellite'", ImageView.class);
        ivSatelliteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.onSatelliteClicked();
            }
        });
        target.llStoppageBottom = Utils.b(source, R.id.ll_stoppage_bottom, "field 'llStoppageBottom'", RelativeLayout.class);
        target.address = Utils.b(source, R.id.tv_stoppage_address, "field 'address'", TextView.class);
        target.parking = Utils.b(source, R.id.tv_stoppage_parking, "field 'parking'", TextView.class);
        target.spd = Utils.b(source, R.id.tv_stoppage_spd, "field 'spd'", TextView.class);
        target.arrival = Utils.b(source, R.id.tv_stoppage_arrival, "field 'arrival'", TextView.class);
        target.departure = Utils.b(source, R.id.tv_stoppage_departure, "field 'departure'", TextView.class);
        target.lastDistance = Utils.b(source, R.id.tv_stoppage_last_distance, "field 'lastDistance'", TextView.class);
        target.totalDistance = Utils.b(source, R.id.tv_stoppage_total_distance, "field 'totalDistance'", TextView.class);
        target.lastDuration = Utils.b(source, R.id.tv_stoppage_last_duration, "field 'lastDuration'", TextView.class);
        target.totalDuration = Utils.b(source, R.id.tv_stoppage_total_duration, "field 'totalDuration'", TextView.class);
        target.index = Utils.b(source, R.id.tv_index, "field 'index'", TextView.class);
        view = Utils.a(source, R.id.btn_redirect_view, "field 'btnRedirect' and method 'onClickedRedirect'");
        target.btnRedirect = Utils.c(view, R.id.btn_redirect_view, "field 'btnRedirect'", ImageView.class);
        btnRedirectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.onClickedRedirect();
            }
        });
        target.etStoppageRange = Utils.b(source, R.id.et_stoppage_range, "field 'etStoppageRange'", EditText.class);
        target.etOverSpeedRange = Utils.b(source, R.id.et_overspeed_range, "field 'etOverSpeedRange'", EditText.class);
        target.relativeLayout = Utils.b(source, R.id.rl_for_stoppage_overspeed, "field 'relativeLayout'", RelativeLayout.class);
        // iv_filter, iv_filter_stoppage_overspeed, btn_close and btn_view have handlers only. The
        // target has no field for them.
        view = Utils.a(source, R.id.iv_filter, "method 'showEditDialog'");
        ivFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.showEditDialog();
            }
        });
        view = Utils.a(source, R.id.iv_filter_stoppage_overspeed, "method 'showStoppageAndOverspeedFilterLayout'");
        ivFilterStoppageOverspeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.showStoppageAndOverspeedFilterLayout();
            }
        });
        view = Utils.a(source, R.id.btn_close, "method 'hideStoppageAndOverspeedLayout'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.hideStoppageAndOverspeedLayout();
            }
        });
        view = Utils.a(source, R.id.btn_view, "method 'drawFilteredRoute'");
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.drawFilteredRoute();
            }
        });
    }
}
