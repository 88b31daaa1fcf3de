/*
 * Binds a VehicleListFragment's views after the parent binding has run. It looks up seven status
 * TextViews into the fragment's fields, then attaches a click listener to seven status frames, and
 * each listener calls filterByStatus with the tapped view. The required-view lookups throw when an
 * id is missing from the layout or has the wrong type, so the layout must contain every listed id.
 * DebouncingOnClickListener suppresses repeated taps that arrive in quick succession.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class VehicleListFragment_ViewBinding extends DefaultVehicleListFragment_ViewBinding {
  private VehicleListFragment target;

  private View view, view2, view3, view4, view5, view6, view7;

  public VehicleListFragment_ViewBinding(final VehicleListFragment target, View source) {
    // The parent binding runs first and binds the views it declares on the same target.
    super(target, source);

    this.target = target;

    // The quoted text names the field in the error thrown when the view is missing or of another
    // type.
    target.tvOverspeed = Utils.findRequiredViewAsType(source, R.id.tv_overspeed, "field 'tvOverspeed'", TextView.class);
    target.tvRunning = Utils.findRequiredViewAsType(source, R.id.tv_running, "field 'tvRunning'", TextView.class);
    target.tvIdle = Utils.findRequiredViewAsType(source, R.id.tv_idle, "field 'tvIdle'", TextView.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    target.tvUnr = Utils.findRequiredViewAsType(source, R.id.tv_unr, "field 'tvUnr'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);

    // Every frame passes itself as p0, so filterByStatus must tell the statuses apart from the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.fl_overspeed, "method 'filterByStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByStatus(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.fl_running, "method 'filterByStatus'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByStatus(p0);
      }
    });
    view3 = Utils.findRequiredView(source, R.id.fl_idle, "method 'filterByStatus'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByStatus(p0);
      }
    });
    view4 = Utils.findRequiredView(source, R.id.fl_stop, "method 'filterByStatus'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByStatus(p0);
      }
    });
    view5 = Utils.findRequiredView(source, R.id.fl_unr, "method 'filterByStatus'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByStatus(p0);
      }
    });
    view6 = Utils.findRequiredView(source, R.id.fl_all, "method 'filterByStatus'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByStatus(p0);
      }
    });

    // The no-data frame goes through the same filterByStatus handler as the status frames.
    view7 = Utils.findRequiredView(source, R.id.fl_nodata, "method 'filterByStatus'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterByStatus(p0);
      }
      });

  }
}
