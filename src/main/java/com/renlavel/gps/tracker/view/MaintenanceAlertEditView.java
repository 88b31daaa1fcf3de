/*
 * A dialog fragment for creating or editing one maintenance alert of a vehicle, built on
 * AbstractMaintenaceAlertEditView, which supplies fields used here such as alertData, editMode,
 * the date and service layouts and the spinner adapter. newInstance packs the alert JSON, vehicle
 * number and edit flag into arguments; onCreate reads them back and parses the JSON with Gson,
 * before onCreateView puts the vehicle number in the title. onViewCreated then chooses the layout:
 * a type spinner whose selection switches between a date-range panel and a service panel, or in
 * edit mode a fixed type taken from the stored code.
 */
package com.renlavel.gps.tracker.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.enums.MaintenanceType;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.util.DateUtil;

public class MaintenanceAlertEditView extends AbstractMaintenaceAlertEditView {

    @BindView(R.id.spnr_type)
    public Spinner mSpinnerType;
    @BindView(R.id.filter_title)
    public TextView title;
    @BindView(R.id.rl_type)
    public RelativeLayout typeLayout;

    /**
     * Values travel in the arguments bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static MaintenanceAlertEditView newInstance(String alertDataJson, String vehicleNo, boolean isEdit) {
        MaintenanceAlertEditView f = new MaintenanceAlertEditView();
        Bundle b = new Bundle();
        b.putString("maintenanceJson", alertDataJson);
        b.putString("vehicleNumber", vehicleNo);
        b.putBoolean("isEdit", isEdit);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.maintenance_alert_edit_dialog, container, false);
        ButterKnife.bind(this, view);
        // Reads super.title, which onCreate has already set from the vehicleNumber argument; the
        // fragment lifecycle runs onCreate before onCreateView.
        title.setText(super.title);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String maintenanceJson = this.getArguments().getString("maintenanceJson");
        super.title = this.getArguments().getString("vehicleNumber");
        editMode = this.getArguments().getBoolean("isEdit");
        alertData = new Gson().fromJson(maintenanceJson, MaintenanceAlertData.class);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The superclass runs first, and the adapter and layouts used below come from it.
        mSpinnerType.setAdapter(spinnerAdapter);

        mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String text = adapterView.getItemAtPosition(position).toString();
                // Each selection writes the chosen type's code into alertData, so the saved alert
                // follows the spinner.
                maintenanceType = MaintenanceType.getByText(text);
                alertData.setCode(maintenanceType.getCode());
                if (maintenanceType == MaintenanceType.SERVICE) {
                    dateLayout.setVisibility(View.INVISIBLE);
                    serviceLayout.setVisibility(View.VISIBLE);
                    // The last-service date shown defaults to the inherited calendar's time,
                    // formatted by DateUtil.dateFormat.
                    String textDate = DateUtil.dateFormat.format(calendar.getTime());
                    tvServiceLastDate.setText(textDate);
                } else {
                    serviceLayout.setVisibility(View.INVISIBLE);
                    dateLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        if (editMode) {
            // In edit mode the type row is hidden and the type is rebuilt from the stored code.
            typeLayout.setVisibility(View.GONE);
            maintenanceType = MaintenanceType.getByCode(alertData.getCode());
            if (maintenanceType == MaintenanceType.SERVICE) {
                dateLayout.setVisibility(View.INVISIBLE);
                serviceLayout.setVisibility(View.VISIBLE);
                // Concatenating with an empty string passes setText text instead of a number.
                tvOdometer.setText("" + alertData.getLastOdometerReading());
                tvServiceLastDate.setText(alertData.getLastServiceDate());
            } else {
                serviceLayout.setVisibility(View.INVISIBLE);
                dateLayout.setVisibility(View.VISIBLE);
                fromDate.setText(alertData.getStartDate());
                toDate.setText(alertData.getDueDate());
            }
            // Spinner positions are code minus one, so code 1 selects position 0; the adapter must
            // list types in code order from 1.
            mSpinnerType.setSelection(maintenanceType.getCode() - 1);
        } else {
            // A new alert starts on the date-range panel with the type row visible, and
            // updateDateText(true) fills the date fields.
            serviceLayout.setVisibility(View.INVISIBLE);
            dateLayout.setVisibility(View.VISIBLE);
            typeLayout.setVisibility(View.VISIBLE);
            updateDateText(true);
        }
    }
}
