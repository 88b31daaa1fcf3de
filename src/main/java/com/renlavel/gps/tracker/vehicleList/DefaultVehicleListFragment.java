/*
 * Base list fragment that puts the shared vehicle adapter into a RecyclerView behind an
 * alpha-animation wrapper and handles pull-to-refresh, the selected vehicle, and the parking and
 * nearby-places dialogs. onAttach keeps the host as a TrackingListener, and onViewCreated sets up
 * the list and the refresh control. A swipe asks the presenter to refresh, and showVehicles stops
 * the spinner. onVehicleData records the vehicle that the dialog and parking methods later work
 * on, so those methods need it to have run first.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.callback.TrackingListener;
import com.renlavel.gps.tracker.callback.VehicleCallback;
import com.renlavel.gps.tracker.model.SensorDTO;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.view.AlphaAnimationAdapter;
import com.renlavel.gps.tracker.view.BaseAnimationAdapter;
import com.renlavel.gps.tracker.view.EmptyRecyclerView;
import com.renlavel.gps.tracker.view.NearbyPlacesDialog;
import com.renlavel.gps.tracker.view.ParkingDialog;

import java.util.List;

public abstract class DefaultVehicleListFragment extends AbstractVehicleListFragment implements
    SwipeRefreshLayout.OnRefreshListener, VehicleCallback, ParkingDialog.ParkingListener
{

  public BaseAnimationAdapter adapter;
  @BindView(R.id.rv_vehicleList)
  public EmptyRecyclerView mRecyclerView;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  public Context context;
  /**
   * The host activity, which shares a vehicle's location and calls its driver.
   */
  public TrackingListener vehicleActions;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    // The host must implement TrackingListener; any other activity makes this cast throw
    // ClassCastException.
    this.vehicleActions = (TrackingListener) context;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    // vehicleAdapter must be assigned before this runs. The RecyclerView receives the animating
    // wrapper, and this fragment becomes the adapter's vehicle click listener.
    adapter = new AlphaAnimationAdapter(vehicleAdapter);
    adapter.setAnimateOnlyOnce(false);
    vehicleAdapter.setVehicleClickListener(this);
    mRecyclerView.setAdapter(adapter);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    enableRefreshOnlyAtTop();
  }

  @Override
  public void onVehicleData(VehicleData newVehicle) {
    this.selectedVehicle = newVehicle;
  }

  @Override
  public void onCancelled() {

  }

  public void showNearbyPlaces() {
    NearbyPlacesDialog.newInstance(selectedVehicle.getLat(), selectedVehicle.getLng()).show(getFragmentManager(), "nearByFragment");
  }

  public void showParkingDialog() {
    // Without terminal packet metadata there is no parked state to show, so a toast appears
    // instead of the dialog.
    if (selectedVehicle.getTerminalPacketMeta() == null)
      Toast.makeText(context, "vehicle is not connected", Toast.LENGTH_SHORT).show();
    else {
      ParkingDialog d = ParkingDialog.newInstance(selectedVehicle.getTerminalPacketMeta().isParked());
      d.setListener(this);
      d.show(getFragmentManager(), "parkingFragment");
    }
  }


  @Override
  public void showVehicles(List<VehicleData> vehicleList) {
    // Only ends the refresh spinner; subclasses extend this to use the list.
    mSwipeRefreshLayout.setRefreshing(false);
  }

  public void enableRefreshOnlyAtTop() {
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Pull-to-refresh is only allowed while the list is scrolled to the top
        int topRowVerticalPosition =
            (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        // Example: after scrolling, a first row whose top is at -40 px disables refresh, while a
        // top of 0 or an empty list gives 0 and enables it.
        mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
      }
    });

  }

  @Override
  public void onRefresh() {
    presenter.refreshVehicles();
  }

  @Override
  public void onParkingChanged(boolean flag) {
    // Called by the parking dialog with the chosen state; selectedVehicle must still be the
    // vehicle the dialog was opened for.
    SensorDTO sensorDTO = new SensorDTO();
    sensorDTO.setVehicleNo(selectedVehicle.getVehicleNo());
    sensorDTO.setParked(flag);
    sensorDTO.setMedium("Android");
    sensorDTO.setNotificationType("PARKED");
    vehicleApiPresenter.sendSensor(sensorDTO);
  }
}
