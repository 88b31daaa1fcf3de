/*
 * Binds the info window adapter's views by resource id and later clears them. The constructor
 * looks up each child of source; the required lookups fail when a view is missing or of the wrong
 * type, naming the field in the message. unbind nulls every field and can run only once.
 */
package com.renlavel.gps.tracker.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class StartStopInfoWindowAdapter_ViewBinding implements Unbinder {
  private StartStopInfoWindowAdapter target;

  public StartStopInfoWindowAdapter_ViewBinding(StartStopInfoWindowAdapter target, View source) {
    this.target = target;

    target.vehicleAlias = Utils.findRequiredViewAsType(source, R.id.home_vehicle_alias, "field 'vehicleAlias'", TextView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.home_vehicle_number, "field 'vehicleNumber'", TextView.class);
    // statusColour and view are bound as plain View, so they get no type check.
    target.statusColour =Utils.findRequiredView(source, R.id.home_vehicle_state, "field 'statusColour'");
    target.driverName = Utils.findRequiredViewAsType(source, R.id.home_list_driver, "field 'driverName'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.home_list_address, "field 'addressText'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.home_list_speed, "field 'speed'", TextView.class);
    target.ac = Utils.findRequiredViewAsType(source, R.id.home_list_ac, "field 'ac'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.list_time, "field 'time'", TextView.class);
    target.view =Utils.findRequiredView(source, R.id.home_item_view, "field 'view'");
  }

  @Override
  public void unbind() {
    StartStopInfoWindowAdapter target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleAlias = null;
    target.vehicleNumber = null;
    target.statusColour = null;
    target.driverName = null;
    target.addressText = null;
    target.speed = null;
    target.ac = null;
    target.time = null;
    target.view = null;
  }

}
