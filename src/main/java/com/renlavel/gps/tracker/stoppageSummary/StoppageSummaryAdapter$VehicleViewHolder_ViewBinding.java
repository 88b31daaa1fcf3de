/*
 * Wires each TextView field of a stoppage row holder to its view inside the row layout, and later
 * clears those references. The constructor does all lookups at once; unbind may run only once
 * after that, since a second call finds target already null and throws.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class StoppageSummaryAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private StoppageSummaryAdapter.VehicleViewHolder target;

  public StoppageSummaryAdapter$VehicleViewHolder_ViewBinding(StoppageSummaryAdapter.VehicleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView; the
    // quoted text names the field in that error.
    target.count = Utils.findRequiredViewAsType(source, R.id.stoppage_count, "field 'count'", TextView.class);
    target.arrival = Utils.findRequiredViewAsType(source, R.id.tv_arrival, "field 'arrival'", TextView.class);
    target.departure = Utils.findRequiredViewAsType(source, R.id.tv_departure, "field 'departure'", TextView.class);
    target.parking = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_parking, "field 'parking'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_distance, "field 'distance'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_duration, "field 'duration'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    StoppageSummaryAdapter.VehicleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.arrival = null;
    target.departure = null;
    target.parking = null;
    target.distance = null;
    target.duration = null;
    target.address = null;
  }
}
