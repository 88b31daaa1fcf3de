/*
 * Shows a vehicle's maintenance alerts in a swipeable list and sends load, save and delete
 * requests through the presenter. onCreate builds the list and adapter over a shared alerts list,
 * then calls loadAlerts. The presenter reports results back through onListResponse, onSaveResponse
 * or onDeleteResponse. A subclass must set the layout, vehicleId and vehicleName before this
 * onCreate runs, because it looks up views and fetches alerts by vehicleId. Swiping a row removes
 * it at once and delays the server delete, so the user can undo it.
 */
package com.renlavel.gps.tracker.maintenance;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.util.DebugLog;
import com.renlavel.gps.tracker.util.ProgressOverlay;
import com.renlavel.gps.tracker.view.AbstractMaintenaceAlertEditView;
import com.renlavel.gps.tracker.view.MaintenanceAlertEditView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AbstractMaintenaceAlertActivity extends BaseTrackerActivity
        implements MaintenanceAlertAdapter.AlertClickListener,
        MaintenanceAlertContract.MaintenanceResponseCallback,
        SwipeToDeleteCallback.SwipeListener,
        AbstractMaintenaceAlertEditView.OnAlertSavedListener {

    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout coordinatorLayout;
    public ProgressOverlay progressHelper;
    public MaintenanceAlertPresenter presenter;
    public MaintenanceAlertAdapter adapter;
    /**
     * This is the same list instance the adapter holds and edits. Positions read here therefore
     * match the adapter's rows after removeAt, insertAt and setAlerts.
     */
    public ArrayList<MaintenanceAlertData> alerts;
    public RecyclerView recyclerView;
    public String vehicleId;
    public String vehicleName;

    /**
     * Removes the row at once and shows an undo snackbar. The delete request is sent after 4000
     * ms, but only if undo has not cancelled the timer first. For example, swiping the third row
     * removes index 2; pressing UNDO puts the same object back at index 2 and no request is made.
     */
    @Override
    public void onItemSwiped(final RecyclerView.ViewHolder viewHolder, int direction, final int position) {
        if (viewHolder instanceof MaintenanceAlertAdapter.DataObjectHolder) {
            // get the removed item name to display it in snack bar
            final String name = alerts.get(viewHolder.getAdapterPosition()).getUiValue();

            final Timer timer = new Timer();

            // backup of removed item for undo purpose
            final MaintenanceAlertData removedAlert = alerts.get(viewHolder.getAdapterPosition());
            final int removedIndex = viewHolder.getAdapterPosition();

            // remove the item from recycler view
            adapter.removeAt(viewHolder.getAdapterPosition());

            // showing snack bar with Undo option
            Snackbar snackbar = Snackbar.make(coordinatorLayout, name + " alert deleted !", Snackbar.LENGTH_LONG);
            snackbar.setAction("UNDO", view -> {
                // The timer is cancelled before reinserting, so the pending delete for this alert
                // never runs.
                timer.cancel();
                adapter.insertAt(removedAlert, removedIndex);
            });
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();

            // the server-side delete only happens if undo was not pressed in time
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    DebugLog.logInfo("logggggggggg");
                    // This runs on the Timer's own background thread, not on the UI thread.
                    presenter.deleteAlert(removedAlert.getServiceEntityId());
                }
            }, 4000L);

        }
    }

    /**
     * A null or empty list leaves the current rows as they are; otherwise the rows are replaced by
     * the server's list.
     */
    @Override
    public void onListResponse(ApiResponseModel response, ApiException validationException) {
        progressHelper.hide();
        if (validationException == null) {
            List<MaintenanceAlertData> list = response.getMaintenanceAlertDataArrayList();
            if (list != null && list.size() > 0) {
                adapter.setAlerts(list);
            }
        } else {
            handleApiError(validationException);
        }
    }

    /**
     * Called by the edit dialog. The overlay shown here is hidden again in onSaveResponse.
     */
    @Override
    public void onAlertSaved(MaintenanceAlertData alert) {
        progressHelper.show();
        presenter.saveAlert(alert);
    }

    @Override
    public void onSaveResponse(ApiResponseModel response, ApiException validationException) {
        progressHelper.hide();
        if (validationException == null) {
            // On success the whole list is fetched again from the server instead of updating the
            // single row.
            loadAlerts();
        } else {
            handleApiError(validationException);
        }
    }

    /**
     * Passes the alert to the dialog as Gson JSON, with true as the last argument; the add dialog
     * passes false there.
     */
    @Override
    public void onAlertSelected(MaintenanceAlertData alert) {
        FragmentManager fm = getSupportFragmentManager();
        MaintenanceAlertEditView
                editDialog = MaintenanceAlertEditView.newInstance(new Gson().toJson(alert,
                MaintenanceAlertData.class), vehicleName, true);
        editDialog.setListener(this);
        editDialog.show(fm, "fragment_maintenance");
    }

    @Override
    public void onDeleteResponse(ApiResponseModel response, ApiException validationException) {
        // On success nothing is needed, because the row was already removed when it was swiped. On
        // error the list is reloaded so the removed row comes back from the server.
        if (validationException != null) {
            loadAlerts();
            handleApiError(validationException);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay and the presenter are created before loadAlerts, which uses both.
        progressHelper = new ProgressOverlay(this);
        presenter = new MaintenanceAlertPresenter(this);
        recyclerView = findViewById(R.id.maintenance_alert_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        alerts = new ArrayList<>();
        adapter = new MaintenanceAlertAdapter(this, alerts, this);
        recyclerView.setAdapter(adapter);
        // No drag directions and left swipes only. A finished swipe reaches onItemSwiped.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);
        loadAlerts();
    }

    /**
     * Shows the overlay that onListResponse hides. vehicleId must already be set.
     */
    public void loadAlerts() {
        progressHelper.show();
        presenter.fetchAlerts(vehicleId);
    }

}
