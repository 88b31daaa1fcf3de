/*
 * Fills a row view holder's sixteen view fields from one inflated row layout and clears them again
 * on unbind. Every lookup is required, so a row layout that lacks any of these ids fails when the
 * holder is bound, not later when the row is drawn. VehicleViewHolder's constructor triggers this
 * binding through ButterKnife.bind.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class VehicleListAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  private VehicleListAdapter.VehicleViewHolder target;

  public VehicleListAdapter$VehicleViewHolder_ViewBinding(VehicleListAdapter.VehicleViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the field's type, so an id that points to a view of another class also
    // fails here.
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.tv_home_vehicle_no, "field 'vehicleNumber'", TextView.class);
    target.tvBtry = Utils.findRequiredViewAsType(source, R.id.tv_btry, "field 'tvBtry'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.tv_home_speed, "field 'speed'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_home_km, "field 'tvKm'", TextView.class);
    target.tvParked = Utils.findRequiredViewAsType(source, R.id.tv_home_parked, "field 'tvParked'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_home_last_update, "field 'time'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'addressText'", TextView.class);
    // The row container is kept as a plain View, so it is looked up without a type check.
    target.view = Utils.findRequiredView(source, R.id.tv_home_item_view, "field 'view'");
    target.ivAc = Utils.findRequiredViewAsType(source, R.id.iv_ac, "field 'ivAc'", ImageView.class);
    target.ivBtry = Utils.findRequiredViewAsType(source, R.id.iv_btry, "field 'ivBtry'", ImageView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_gsm_signal, "field 'ivSignal'", ImageView.class);
    target.tvSatellite = Utils.findRequiredViewAsType(source, R.id.tv_satellite, "field 'tvSatellite'", TextView.class);
    target.ivVehicleType = Utils.findRequiredViewAsType(source, R.id.iv_home_vehicle_type, "field 'ivVehicleType'", ImageView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_home_vehicle_alias, "field 'tvAlias'", TextView.class);
    target.lblLock = Utils.findRequiredViewAsType(source, R.id.lbl_lock, "field 'lblLock'", ImageView.class);
    target.ivPark = Utils.findRequiredViewAsType(source, R.id.iv_park, "field 'ivPark'", ImageView.class);
  }

  @Override
  public void unbind() {
    VehicleListAdapter.VehicleViewHolder target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleNumber = null;
    target.tvBtry = null;
    target.speed = null;
    target.tvKm = null;
    target.tvParked = null;
    target.time = null;
    target.addressText = null;
    target.view = null;
    target.ivAc = null;
    target.ivBtry = null;
    target.ivSignal = null;
    target.tvSatellite = null;
    target.ivVehicleType = null;
    target.tvAlias = null;
    target.lblLock = null;
    target.ivPark = null;
  }
}
