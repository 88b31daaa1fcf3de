/*
 * Points GLiveMapActivity's switch, layout and LVWifi fields at views found by id under a given
 * root view, and later clears them. The constructor must run before those fields are used, and
 * unbind may run only once.
 */
package com.renlavel.gps.tracker.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.view.LVWifi;

public class GLiveMapActivity_ViewBinding implements Unbinder {
  private GLiveMapActivity target;

  public GLiveMapActivity_ViewBinding(GLiveMapActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.mLVWifi = Utils.findRequiredViewAsType(source, R.id.lv_wifi, "field 'mLVWifi'", LVWifi.class);
    target.stchClustring = Utils.findRequiredViewAsType(source, R.id.stch_cluster_view, "field 'stchClustring'", Switch.class);
    target.stchVehicleNO = Utils.findRequiredViewAsType(source, R.id.stch_vehicle_no_view, "field 'stchVehicleNO'", Switch.class);
    target.switchSatellite = Utils.findRequiredViewAsType(source, R.id.stch_satellite_view, "field 'switchSatellite'", Switch.class);
    target.switchTraffic = Utils.findRequiredViewAsType(source, R.id.stch_traffic_view, "field 'switchTraffic'", Switch.class);
    target.linearLayoutClusterVehicleNo = Utils.findRequiredViewAsType(source, R.id.lnl_cluster_vehicleNo, "field 'linearLayoutClusterVehicleNo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GLiveMapActivity target = this.target;
    // A second unbind is rejected because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLVWifi = null;
    target.stchClustring = null;
    target.stchVehicleNO = null;
    target.switchSatellite = null;
    target.switchTraffic = null;
    target.linearLayoutClusterVehicleNo = null;
  }
}
