/*
 * The concrete maintenance alert screen. It reads the vehicle id and name from the launching
 * intent, sets up the layout and toolbar, and opens an alert dialog for a new alert from the
 * floating button. Loading, editing and deleting alerts are inherited from the parent activity.
 */
package com.renlavel.gps.tracker.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.view.MaintenanceAlertEditView;

public class MaintenanceAlertActivity extends AbstractMaintenaceAlertActivity {

    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;

    /**
     * The back navigation icon simply closes the activity.
     */
    private void setupToolbar() {

        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle(getString(R.string.maintenance_alert_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * The layout, intent extras and bindings must be in place before super.onCreate. That call
     * finds the recycler view and fetches alerts by vehicleId. ButterKnife.bind also fills the
     * inherited coordinatorLayout, which the snackbars use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.maintenance_alert_activity);
        vehicleId = getIntent().getStringExtra(AppConstants.vehicleIdKey);
        vehicleName = getIntent().getStringExtra(AppConstants.vehicleNoKey);
        ButterKnife.bind(this);
        setupToolbar();
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.maintenance_fab)
    public void showAddDialog() {
        FragmentManager fm = getSupportFragmentManager();
        Gson gson = new Gson();
        MaintenanceAlertData alert = new MaintenanceAlertData();
        alert.setVehicleOuid(vehicleId);
        MaintenanceAlertEditView
                editDialog = MaintenanceAlertEditView.newInstance(gson.toJson(alert,
                MaintenanceAlertData.class), vehicleName, false);
        editDialog.setListener(this);
        editDialog.show(fm, "fragment_maintenance");

    }

}
