/*
 * Binds vehicle rows for the list. onCreateViewHolder inflates one vehicle_list_item per holder.
 * onBindViewHolder fills it from the vehicle at that position in the base adapter's filtered list,
 * using base-class helpers for text size, style, address, battery, stale speed and row clicks.
 * Because RecyclerView reuses holders, each optional view is set in both branches of its check, so
 * no state from a previous vehicle survives.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.view.OffsetDrawable;

public class VehicleListAdapter extends BaseVehicleListAdapter {

  public VehicleListAdapter(FragmentActivity activity, boolean privilegedUser) {
    super(activity, privilegedUser);
  }

  /**
   * Holds one row's views, which ButterKnife fills when the holder is constructed.
   */
  public static class VehicleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_home_vehicle_no)
    TextView vehicleNumber;
    @BindView(R.id.tv_btry)
    TextView tvBtry;
    @BindView(R.id.tv_home_speed)
    TextView speed;
    @BindView(R.id.tv_home_km)
    TextView tvKm;
    @BindView(R.id.tv_home_parked)
    TextView tvParked;
    @BindView(R.id.tv_home_last_update)
    TextView time;
    @BindView(R.id.tv_home_address)
    TextView addressText;
    @BindView(R.id.tv_home_item_view)
    View view;
    @BindView(R.id.iv_ac)
    ImageView ivAc;
    @BindView(R.id.iv_btry)
    ImageView ivBtry;
    @BindView(R.id.iv_gsm_signal)
    ImageView ivSignal;

    @BindView(R.id.tv_satellite)
    TextView tvSatellite;

    @BindView(R.id.iv_home_vehicle_type)
    ImageView ivVehicleType;

    @BindView(R.id.tv_home_vehicle_alias)
    TextView tvAlias;

    @BindView(R.id.lbl_lock)
    ImageView lblLock;
    @BindView(R.id.iv_park)
    ImageView ivPark;

    public VehicleViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_list_item, parent, false);
    return new VehicleViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    VehicleViewHolder vehicleViewHolder = (VehicleViewHolder) holder;
    // Positions index filteredVehicles, so they shift whenever search or status filtering changes
    // that list.
    VehicleData vehicle = filteredVehicles.get(position);
    // Tagging the row with its vehicle lets code that holds only the view read back which vehicle
    // the row shows.
    vehicleViewHolder.view.setTag(vehicle);
    int drawable = VehicleIcons.getStatusIconAlt(vehicle.getVehicleStatusEnum(), vehicle.getVehicleTypeEnum());
    vehicleViewHolder.ivVehicleType.setImageResource(drawable);
    adjustTextSize(vehicleViewHolder.vehicleNumber, vehicle.getVehicleNo());
    applyTextStyle(vehicleViewHolder.vehicleNumber, vehicle.getVehicleNo());
    if (vehicle.getAlias() != null && !vehicle.getAlias().isEmpty()) {
      // A non-empty alias is shown in brackets after the number, so the alias Van appears as (Van)
      // with a leading space. Otherwise the text is cleared so a recycled row keeps no old alias.
      vehicleViewHolder.tvAlias.setText(" (" + vehicle.getAlias() + ")");
    } else {
      vehicleViewHolder.tvAlias.setText("");
    }
    int statusDrawable = vehicle.getACDrawable();
    // A resource id of 0 means there is no AC icon; INVISIBLE hides the icon but keeps its space,
    // so the row layout does not shift.
    if (statusDrawable == 0) {
      vehicleViewHolder.ivAc.setVisibility(View.INVISIBLE);
    } else {
      vehicleViewHolder.ivAc.setVisibility(View.VISIBLE);
      vehicleViewHolder.ivAc.setImageResource(statusDrawable);
    }
    bindAddress(vehicle, vehicleViewHolder.addressText);

    Drawable d = context.getResources().getDrawable(R.drawable.list_location_dot);
    OffsetDrawable dd = new OffsetDrawable(d);
    // setCompoundDrawables uses these bounds as given, so they must be set first. For a 24 by 24
    // dot, the wrapper gets bounds (0, 15, 24, 24) while the inner drawable keeps (0, 0, 24, 24).
    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    dd.setBounds(0, 15, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    vehicleViewHolder.addressText.setCompoundDrawables(dd, null, null, null);
    vehicleViewHolder.time.setText(vehicle.getLastUpdated());
    vehicleViewHolder.tvParked.setText(vehicle.getSinceText());
    // Runs before the speed text is built, so the text shows any change it makes to the vehicle.
    resetStaleSpeed(vehicle, VehicleStatus.getByUiValue(vehicle.getState()));
    vehicleViewHolder.speed.setText(vehicle.getSpeed() + " " + context.getResources().getText(R.string.vehicle_list_item_kmh));
    bindBattery(vehicleViewHolder.ivBtry, vehicleViewHolder.tvBtry, vehicle);
    vehicleViewHolder.ivSignal.setImageResource(vehicle.getGSMSignalIcon());
    vehicleViewHolder.tvSatellite.setText(vehicle.getSateliteText());
    // Concatenating with an empty string turns the value into text; an int passed straight to
    // setText would be taken as a string resource id.
    vehicleViewHolder.tvKm.setText("" + vehicle.getTodayKm());
    // Selecting the TextView is what lets a marquee ellipsis scroll, if the row layout uses one.
    vehicleViewHolder.vehicleNumber.setSelected(true);
    setRowClickListener(vehicleViewHolder.view);
    VehicleData.TerminalPacketMeta terminalPacketMeta = vehicle.getTerminalPacketMeta();
    if (vehicle.isLock()) {
      vehicleViewHolder.lblLock.setVisibility(View.VISIBLE);
    } else {
      vehicleViewHolder.lblLock.setVisibility(View.GONE);
    }
    // The parking icon shows only when packet metadata exists and reports parked; missing metadata
    // hides it, the same as for an unparked vehicle.
    if (terminalPacketMeta != null) {
      if (terminalPacketMeta.isParked()) {
        vehicleViewHolder.ivPark.setVisibility(View.VISIBLE);
      } else {
        vehicleViewHolder.ivPark.setVisibility(View.GONE);
      }
    } else {
      vehicleViewHolder.ivPark.setVisibility(View.GONE);
    }
  }
}
