/*
 * Runs a vehicle list screen that refreshes itself on a timer. onResume starts a Timer that calls
 * presenter.fetchVehicles, and onStop cancels it, so refreshes run only while the screen is
 * between those two calls. The presenter is built with this fragment as its ResponseListener, and
 * onResponse filters each list, hands it to vehicleAdapter, then passes it to the subclass through
 * showVehicles. Command replies take a separate ApiResponseHandler into onCommandResponse, which
 * shows toasts and fetches again at once. Subclasses supply setPrivilegedUser and showVehicles,
 * assign vehicleAdapter, and must also implement PermissionHelper.LocationCallback.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.response.ApiResponseHandler;
import com.renlavel.gps.tracker.response.ResponseCallbacks;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseFragment;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.home.VehiclePresenter;
import com.renlavel.gps.tracker.map.BottomSheetMenuItem;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DebugLog;
import com.renlavel.gps.tracker.util.PermissionHelper;
import com.renlavel.gps.tracker.util.VehicleFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractVehicleListFragment extends BaseFragment implements ResponseCallbacks.ResponseListener,
        VehicleListNavigation.NavigationListener {


    /**
     * Never assigned here, yet onResponse writes every successful list into it, so a subclass must
     * set it before the first reply arrives.
     */
    public BaseVehicleListAdapter vehicleAdapter;
    public VehiclePresenter presenter;
    public ApiResponseHandler vehicleApiPresenter;
    /**
     * Null until onResume first runs; createTimer swaps in a new instance on each start.
     */
    Timer refreshTimer;
    public VehicleData selectedVehicle;



    /**
     * True from onCreate or onResume until the first timer run; while it is true, starting the
     * timer shows the loading indicator.
     */
    private boolean initialLoad = false;
    /**
     * Initial delay in milliseconds given to scheduleAtFixedRate; onResume sets it to 0 so the
     * list loads at once when the screen appears.
     */
    private long refreshDelay = 0;
    /**
     * Lets onInitialVehicleList run at most once per fragment instance; unlike initialLoad,
     * onResume does not reset it.
     */
    boolean firstLoadPending = true;

    /**
     * A cancelled java.util.Timer rejects new tasks, so a fresh Timer is made after cancelling the
     * old one; this keeps at most one refresh task from this fragment scheduled.
     */
    private Timer createTimer() {
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        } else {
            refreshTimer.cancel();
            refreshTimer = new Timer();
        }
        return refreshTimer;
    }

    /**
     * The first fetch waits refreshDelay and later ones repeat every vehicleListRefreshPeriodMs. The loading
     * indicator starts only while initialLoad is set, and the first run clears it. fetchVehicles
     * runs on the Timer's background thread.
     */
    private void startRefreshTimer() {
        if (initialLoad)
            VehiclePresenter.onLoadStarted();
        refreshTimer = createTimer();
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
                                             @Override
                                             public void run() {
                                                 if (initialLoad) {
                                                     initialLoad = false;
                                                     refreshDelay = 30000L;
                                                 }
                                                 presenter.fetchVehicles();
                                             }
                                         },
                refreshDelay, AppConstants.vehicleListRefreshPeriodMs.intValue());
    }

    /**
     * Sets initialLoad so the first timer start shows loading. The replies to commands go to
     * onCommandResponse. The subclass must implement PermissionHelper.LocationCallback, or the
     * cast throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Passing this fragment as the listener routes list replies to onResponse below.
        presenter = new VehiclePresenter(this);
        // A separate handler keeps command replies off the list path in onResponse.
        vehicleApiPresenter = new ApiResponseHandler(new ResponseCallbacks.ResponseListener() {
            @Override
            public void onResponse(ApiResponseModel apiResponseModel, ApiException error) {
                onCommandResponse(apiResponseModel, error);
            }
        });
        initialLoad = true;

        ((BaseTrackerActivity) getActivity()).registerPermissionRequestListener((PermissionHelper.LocationCallback) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String clientDetail = AppPreferences.getClientDetail();
        // Gson returns null when the stored string is null, and the else branch treats that case
        // as not privileged.
        ApiResponseModel.RenlavelUserDTO user = new Gson().fromJson(clientDetail, ApiResponseModel.RenlavelUserDTO.class);
        if (user != null) {
            String clientName = user.getUsername();
            // Compares the username, ignoring case, against a fixed set of account names; any
            // match makes the subclass treat the user as privileged.
            if (clientName.equalsIgnoreCase("clientalpha") || clientName.equalsIgnoreCase("clientbravo") || clientName.equalsIgnoreCase("clientcharlie")
                    || clientName.equalsIgnoreCase("partnerbrand") || clientName.equalsIgnoreCase("clientdelta") || clientName.equalsIgnoreCase("clientecho")) {
                setPrivilegedUser(true);
            } else {
                setPrivilegedUser(false);
            }
        } else {
            setPrivilegedUser(false);
        }
    }

    /**
     * Receives the result of the username check made in onViewCreated.
     */
    public abstract void setPrivilegedUser(boolean privilegedUser);

    @Override
    public void onResponse(ApiResponseModel responseModel, ApiException error) {

        // Loading ends on both success and error.
        VehiclePresenter.onLoadFinished();
        AnalyticsEvents.logHomePage();
        List<VehicleData> vehicleDataList = null;
        if (error == null) {
            // Stores the map only on the first reply after creation, and only when no map is saved
            // yet; it uses the unfiltered list, so the stored map and count include vehicles that
            // VehicleFilter may drop.
            if (firstLoadPending && AppPreferences.getKeyAndOuid() == null) {
                firstLoadPending = false;
                onInitialVehicleList(responseModel.getVehicleDataList());
            }
            vehicleDataList = responseModel.getVehicleDataList();
            vehicleDataList = VehicleFilter.filterVehicles(vehicleDataList);
            vehicleAdapter.setVehicles(vehicleDataList);
        } else {
            // getActivity is null once the fragment is detached, for example when a reply arrives
            // after the user has left.
            if (this.getActivity() != null) {
                ((BaseTrackerActivity) this.getActivity()).handleApiError(error);
            }
        }

      // On error the list is still null here, so subclasses must handle a null argument.
      showVehicles(vehicleDataList);
    }

    public abstract void showVehicles(List<VehicleData> vehicleDataList);

    /**
     * Stores the vehicle number to id map, which the vehicle pickers and filters read, and the
     * number of vehicles.
     */
    @Override
    public void onInitialVehicleList(List<VehicleData> vehicleDataList) {
        Map<String, String> keyAndOuid = new HashMap<>();
        for (VehicleData vehicleData : vehicleDataList) {
            // A duplicate vehicle number keeps the last id, while the count below counts every
            // entry; for example, two entries numbered X give a one-entry map and a total of 2.
            keyAndOuid.put(vehicleData.getVehicleNo(), vehicleData.getVehicleId());
        }
        AppPreferences.setKeyAndOuid(new Gson().toJson(keyAndOuid));
        AppPreferences.setTotalVehicle(vehicleDataList.size());
    }

    @Override
    public void onCommandResponse(ApiResponseModel responseModel, ApiException error) {

        // The error toast and the data toast can both appear for the same reply.
        if (error != null && error.getError() != null) {
            Toast.makeText(getActivity(), error.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
        if (responseModel != null) {
            Toast.makeText(getActivity(), "" + responseModel.data, Toast.LENGTH_SHORT).show();
        }
        // Fetches right after each command so the list shows its effect without waiting for the
        // next timer tick.
        presenter.fetchVehicles();
    }


    /**
     * Builds the vehicle action menu in a fixed order with ids 1 to 11. BottomSheetAdapter finds
     * the lock row by matching its title, not its id, so the lock_device string must stay distinct
     * from the other titles.
     */
    public List<BottomSheetMenuItem> getBottomSheetItems() {
        ArrayList<BottomSheetMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new BottomSheetMenuItem(1, R.drawable.location_btm, getResources().getString(R.string.drawer_Live_Map)));

        menuItems.add(new BottomSheetMenuItem(2, R.drawable.vehiclehistory_btm, getResources().getString(R.string.vehicle_history_title)));

        menuItems.add(new BottomSheetMenuItem(3, R.drawable.report_btm, getResources().getString(R.string.vehicle_report_title)));

        menuItems.add(new BottomSheetMenuItem(4, R.drawable.call_btm, getResources().getString(R.string.bottomsheet_call)));


        menuItems.add(new BottomSheetMenuItem(5, R.drawable.share_btm, getResources().getString(R.string.bottomSheet_share)));

        menuItems.add(new BottomSheetMenuItem(6, R.drawable.notification_sidebar, getResources().getString(R.string.notifications_title)));

        menuItems.add(new BottomSheetMenuItem(7, R.drawable.service_alert_btm, getResources().getString(R.string.bottomSheet_servieAlerts)));

        menuItems.add(new BottomSheetMenuItem(8, R.drawable.lock_btm, getResources().getString(R.string.lock_device)));

        menuItems.add(new BottomSheetMenuItem(9, R.drawable.parked_btm, getResources().getString(R.string.vehicle_parking)));

        menuItems.add(new BottomSheetMenuItem(10, R.drawable.nearby_btm, getResources().getString(R.string.near_by)));

        menuItems.add(new BottomSheetMenuItem(11, R.drawable.history_location_btm, getResources().getString(R.string.history_location)));

        return menuItems;
    }



    /**
     * refreshTimer must already exist, which onResume ensures by starting it.
     */
    @Override
    public void onStop() {
        DebugLog.logInfo("on stop home .... timeer should cancel");
        refreshTimer.cancel();
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resetting both values on every resume makes a returning screen show loading and fetch at
        // once.
        initialLoad = true;
        refreshDelay = 0;
        startRefreshTimer();
    }




}
