/*
 * Points each of MarkerInfoWindowAdapter's five TextView fields at its view in the inflated
 * window, found by id, and sets them back to null on unbind; a second unbind throws.
 */
package com.renlavel.gps.tracker.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class MarkerInfoWindowAdapter_ViewBinding implements Unbinder {
  private MarkerInfoWindowAdapter target;

  public MarkerInfoWindowAdapter_ViewBinding(MarkerInfoWindowAdapter target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when an id is absent or its view has
    // another type.
    target.addressText = Utils.findRequiredViewAsType(source, R.id.route_info_address, "field 'addressText'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.route_info_speed, "field 'speed'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.route_info_distance, "field 'distance'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.route_info_time, "field 'time'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.route_info_duration, "field 'duration'", TextView.class);
  }

  @Override
  public void unbind() {
    MarkerInfoWindowAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressText = null;
    target.speed = null;
    target.distance = null;
    target.time = null;
    target.duration = null;
  }
}
