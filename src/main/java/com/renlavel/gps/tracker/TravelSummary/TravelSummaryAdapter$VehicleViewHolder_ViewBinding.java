/*
 * Fills the row holder's view fields from the travel summary row layout and clears them again on
 * unbind. Every lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type, fails when the holder is created rather than when data is bound.
 */
package com.renlavel.gps.tracker.TravelSummary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class TravelSummaryAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  private TravelSummaryAdapter.VehicleViewHolder target;

  public TravelSummaryAdapter$VehicleViewHolder_ViewBinding(
      TravelSummaryAdapter.VehicleViewHolder target, View source) {
    this.target = target;

    // Vehicle number and total distance come first; the four state durations and the stop count
    // follow.
    target.vehicleNo = Utils.findRequiredViewAsType(source, R.id.km_vehicle_no, "field 'vehicleNo'", TextView.class);
    target.totalKM = Utils.findRequiredViewAsType(source, R.id.km_value, "field 'totalKM'", TextView.class);
    target.tvRunning = Utils.findRequiredViewAsType(source, R.id.tv_running, "field 'tvRunning'", TextView.class);
    target.tvIdle = Utils.findRequiredViewAsType(source, R.id.tv_idle, "field 'tvIdle'", TextView.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    target.tvInactive = Utils.findRequiredViewAsType(source, R.id.tv_inactive, "field 'tvInactive'", TextView.class);
    target.tvStoppages = Utils.findRequiredViewAsType(source, R.id.tv_stoppage, "field 'tvStoppages'", TextView.class);
    // The row's root view is looked up without a type check; the adapter stores each summary as
    // its tag and attaches the click listener to it.
    target.view = Utils.findRequiredView(source, R.id.home_item_view, "field 'view'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_travel_summary, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TravelSummaryAdapter.VehicleViewHolder target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleNo = null;
    target.totalKM = null;
    target.tvRunning = null;
    target.tvIdle = null;
    target.tvStop = null;
    target.tvInactive = null;
    target.tvStoppages = null;
    target.view = null;
    target.imageView = null;
  }
}
