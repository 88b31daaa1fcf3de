/*
 * The concrete vehicle list fragment. It inflates the list layout with status tiles and creates a
 * VehicleListAdapter once told whether the user is privileged. Each time a list arrives it counts
 * vehicles per status, so the tiles show the totals. Tapping a tile sets the adapter's status
 * filter and rebuilds its filtered list. A vehicle delivered to onVehicleData becomes
 * selectedVehicle and opens a bottom sheet whose items launch per-vehicle screens, dialogs or host
 * actions, all of which read selectedVehicle.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.livemap.LiveMapActivity;
import com.renlavel.gps.tracker.lock.LockActivity;
import com.renlavel.gps.tracker.maintenance.MaintenanceAlertActivity;
import com.renlavel.gps.tracker.map.BottomSheetMenuItem;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.DefaultVehicleStatusCount;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.notifications.NotificationsActivity;
import com.renlavel.gps.tracker.report.DefaultReportActivity;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.PermissionHelper;
import com.renlavel.gps.tracker.view.TimeToLiveShareDialog;

import java.util.List;

public class VehicleListFragment extends DefaultVehicleListFragment
    implements TimeToLiveShareDialog.TimeSelectionListener, PermissionHelper.LocationCallback {

  @BindView(R.id.tv_nodata)
  TextView tvNodata;
  @BindView(R.id.tv_all)
  TextView tvAll;
  @BindView(R.id.tv_idle)
  TextView tvIdle;
  @BindView(R.id.tv_overspeed)
  TextView tvOverspeed;
  @BindView(R.id.tv_stop)
  TextView tvStop;
  @BindView(R.id.tv_unr)
  TextView tvUnr;
  @BindView(R.id.tv_running)
  TextView tvRunning;

  /**
   * Created in onCreate and refilled by doStateCount from each non-null list that showVehicles
   * receives.
   */
  DefaultVehicleStatusCount statusCount;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.vehicle_list_fragment, container, false);
    // Views are bound here, before onViewCreated, where the base class starts using the list and
    // refresh views.
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onTimeSelected(long timeInterval) {
    // Forwards the chosen sharing duration and the selected vehicle's details to the host. getLat
    // and getLng are unboxed, so the vehicle must have both coordinates.
    vehicleActions.onLocationUpdate(timeInterval,
        selectedVehicle.getVehicleNo(),
        selectedVehicle.getDriverPhoneNo(),
        selectedVehicle.getAddress(),
        selectedVehicle.getVehicleId(),
        selectedVehicle.getLat().doubleValue(),
        selectedVehicle.getLng().doubleValue());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    statusCount = new DefaultVehicleStatusCount();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onResponse(ApiResponseModel response, ApiException e) {
    super.onResponse(response, e);
  }

  @Override
  public void onLocationResult(boolean granted) {
    // Nothing here needs the location; the map screens opened from the sheet use it once granted.
  }

  @Override
  public void onVehicleData(VehicleData newVehicle) {
    // The base call must come first, because it stores the vehicle that the bottom sheet and its
    // actions read.
    super.onVehicleData(newVehicle);
    showBottomSheet();
  }

  @Override
  public void setPrivilegedUser(boolean privilegedUser) {
    // Replaces the adapter outright. This must happen before onViewCreated, which wraps and
    // attaches whatever vehicleAdapter holds at that point.
    this.vehicleAdapter = new VehicleListAdapter(getActivity(), privilegedUser);
  }

  @Override
  public void showVehicles(List<VehicleData> vehicleList) {
    super.showVehicles(vehicleList);
    // A null list still stops the spinner in the base call but leaves the previous counts on
    // screen.
    if (vehicleList != null) {
      statusCount.doStateCount(vehicleList);
      updateStatusCounts();
    }
  }

  private void updateStatusCounts() {
    // Each count is turned into text with an empty string, since an int passed to setText would be
    // read as a resource id.
    tvAll.setText(statusCount.total + "");
    tvOverspeed.setText(statusCount.overspeed + "");
    tvRunning.setText(statusCount.running + "");
    tvIdle.setText(statusCount.idle + "");
    tvStop.setText(statusCount.stop + "");
    tvUnr.setText(statusCount.unr + "");
    tvNodata.setText(statusCount.noData + "");
  }

  @OnClick({R.id.fl_nodata, R.id.fl_all, R.id.fl_idle, R.id.fl_overspeed, R.id.fl_stop, R.id.fl_unr, R.id.fl_running})
  public void filterByStatus(View v) {
    // The All tile clears status filtering. Every other tile turns filtering on with one status,
    // the no-data tile mapping to NEW, and each case then asks the adapter to rebuild its filtered
    // list with the new settings.
    switch (v.getId()) {
      case R.id.fl_all:
        vehicleAdapter.statusFiltering = false;
        vehicleAdapter.statusFilter = null;
        vehicleAdapter.refreshFilteredList();
        break;
      case R.id.fl_nodata:
        vehicleAdapter.statusFiltering = true;
        vehicleAdapter.statusFilter = VehicleStatus.NEW;
        vehicleAdapter.refreshFilteredList();
        break;
      case R.id.fl_running:
        vehicleAdapter.statusFiltering = true;
        vehicleAdapter.statusFilter = VehicleStatus.RUNNING;
        vehicleAdapter.refreshFilteredList();
        break;
      case R.id.fl_idle:
        vehicleAdapter.statusFiltering = true;
        vehicleAdapter.statusFilter = VehicleStatus.IDLE;
        vehicleAdapter.refreshFilteredList();
        break;
      case R.id.fl_overspeed:
        vehicleAdapter.statusFiltering = true;
        vehicleAdapter.statusFilter = VehicleStatus.OVERSPEED;
        vehicleAdapter.refreshFilteredList();
        break;
      case R.id.fl_stop:
        vehicleAdapter.statusFiltering = true;
        vehicleAdapter.statusFilter = VehicleStatus.STOPPED;
        vehicleAdapter.refreshFilteredList();
        break;
      case R.id.fl_unr:
        vehicleAdapter.statusFiltering = true;
        vehicleAdapter.statusFilter = VehicleStatus.UNREACHABLE;
        vehicleAdapter.refreshFilteredList();
        break;
    }
  }

  private void handleBottomSheetAction(BottomSheetMenuItem item) {
    // Action ids come from the items built by getBottomSheetItems. They are: 1 live map, 2 route,
    // 3 report, 4 message the driver through the host, 5 live-share duration dialog, 6
    // notifications, 7 maintenance alerts, 8 lock, 9 parking, 10 nearby places, 11 location
    // history. Any other id does nothing.
    switch (item.getActionId()) {
      case 1:
        Intent map = new Intent(getActivity(), LiveMapActivity.class);
        map.putExtra(AppConstants.vehicleIdKey, selectedVehicle.getVehicleId());
        map.putExtra(AppConstants.vehicleNoKey, selectedVehicle.getVehicleNo());
        map.putExtra(AppConstants.phoneKey, selectedVehicle.getDriverPhoneNo());
        getActivity().startActivity(map);
        break;
      case 2:
        Intent route = new Intent(getActivity(), RouteActivity.class);
        route.putExtra(AppConstants.vehicleNoKey, selectedVehicle.getVehicleNo());
        route.putExtra(AppConstants.vehicleTypeKey, selectedVehicle.getVehicleType());
        getActivity().startActivity(route);
        break;
      case 3:
        Intent report = new Intent(getActivity(), DefaultReportActivity.class);
        report.putExtra(AppConstants.vehicleNoKey, selectedVehicle.getVehicleNo());
        report.putExtra(AppConstants.vehicleTypeKey, selectedVehicle.getVehicleType());
        getActivity().startActivity(report);
        break;
      case 4:
        vehicleActions.onMessage(selectedVehicle.getDriverPhoneNo());
        break;
      case 5:
        FragmentManager manager = getActivity().getSupportFragmentManager();
        TimeToLiveShareDialog dialog = TimeToLiveShareDialog.newInstance(selectedVehicle.getVehicleNo());
        // This fragment receives the chosen duration in onTimeSelected.
        dialog.setListener(VehicleListFragment.this);
        dialog.show(manager, "fragment_time_to_live");
        break;
      case 6:
        Intent notify = new Intent(getActivity(), NotificationsActivity.class);
        notify.putExtra(AppConstants.vehicleIdKey, selectedVehicle.getVehicleId());
        notify.putExtra(AppConstants.vehicleNoKey, selectedVehicle.getVehicleNo());
        getActivity().startActivity(notify);
        break;
      case 7:
        Intent schedule = new Intent(getActivity(), MaintenanceAlertActivity.class);
        schedule.putExtra(AppConstants.vehicleIdKey, selectedVehicle.getVehicleId());
        schedule.putExtra(AppConstants.vehicleNoKey, selectedVehicle.getVehicleNo());
        getActivity().startActivity(schedule);
        break;
      case 8:
        Intent lock = new Intent(getActivity(), LockActivity.class);
        lock.putExtra(AppConstants.vehicleIdKey, selectedVehicle.getVehicleId());
        lock.putExtra(AppConstants.vehicleNoKey, selectedVehicle.getVehicleNo());
        // LockActivity gets the device type under vehicleTypeKey, along with both lock flags and
        // the SIM number.
        lock.putExtra(AppConstants.vehicleTypeKey, selectedVehicle.getDeviceType());
        lock.putExtra(AppConstants.apiLockKey, selectedVehicle.isLockFromApi());
        lock.putExtra(AppConstants.isLockKey, selectedVehicle.isLock());
        lock.putExtra(AppConstants.simNumberKey, selectedVehicle.getSimNo());
        getActivity().startActivity(lock);
        break;
      case 9:
        showParkingDialog();
        break;
      case 10:
        showNearbyPlaces();
        break;
      case 11:
        Intent historyLocationIntent = new Intent(getActivity(),HistoryLocationActivity.class);
        // Unlike the other screens, this one is started from the fragment itself and carries no
        // vehicle extras.
        startActivity(historyLocationIntent);
        break;
      default:
        break;
    }
  }

  private void showBottomSheet() {

    // Each call builds a fresh sheet; selectedVehicle must already be set, since both the adapter
    // and the chosen action use it.
    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.HomeBottomDialog);
    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_dialog, null);
    RecyclerView recyclerView = dialogView.findViewById(R.id.bottomsheet_recyclerView);
    recyclerView.setHasFixedSize(true);
    // Items are laid out four to a row.
    recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
    recyclerView.setAdapter(new BottomSheetAdapter(selectedVehicle, getBottomSheetItems(), context, new
        BottomSheetAdapter.BottomSheetItemListener() {
          @Override
          public void onItemSelected(BottomSheetMenuItem item) {
            // The sheet is dismissed after the action starts, so it closes on every item,
            // including those that open their own dialogs.
            if (bottomSheetDialog != null) {
              handleBottomSheetAction(item);
              bottomSheetDialog.dismiss();
            }
          }
        }));
    bottomSheetDialog.setContentView(dialogView);
    bottomSheetDialog.show();
  }
}
