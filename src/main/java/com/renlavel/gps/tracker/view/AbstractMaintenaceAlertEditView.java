/*
 * Drives a maintenance alert dialog whose shared state is one Calendar. onViewCreated builds the
 * type adapter and seeds the calendar. Each date field click opens a picker that starts from that
 * field's day and writes the picked day back into the same field. OK copies either the service
 * fields or the two dates into alertData, notifies the listener and dismisses. Subclasses must set
 * editMode and alertData before onViewCreated runs, and the listener before OK is pressed.
 */
package com.renlavel.gps.tracker.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.MaintenanceType;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Base of the maintenance alert dialog. A dated alert takes a start and a due date, a service
 * alert its last service date and odometer reading. OK writes them into alertData and hands it to
 * the listener. Subclasses inflate the layout, bind it, and fill title, editMode and alertData.
 */
public abstract class AbstractMaintenaceAlertEditView extends DialogFragment {

    @BindView(R.id.date_layout)
    public RelativeLayout dateLayout;
    @BindView(R.id.service_layout)
    public RelativeLayout serviceLayout;
    @BindView(R.id.filter_date_from_date)
    public TextView fromDate;
    @BindView(R.id.filter_date_to_date)
    public TextView toDate;
    @BindView(R.id.tv_service_last_date)
    public TextView tvServiceLastDate;
    @BindView(R.id.tv_odometer)
    public EditText tvOdometer;

    public String title;
    /**
     * When true, onViewCreated reads alertData, so alertData must already be set by then.
     */
    public boolean editMode;
    /**
     * Edited in place by onOkClicked and handed back to the listener, so it must be non-null
     * whenever editMode is true or OK is pressed.
     */
    public MaintenanceAlertData alertData;
    /**
     * Chooses what OK saves: SERVICE saves the last service date and the odometer, and any other
     * value, null included, saves the start and due dates.
     */
    public MaintenanceType maintenanceType;
    /**
     * Lists the type labels in code order, so position + 1 is the MaintenanceType code.
     */
    public ArrayAdapter<String> spinnerAdapter;
    /**
     * Shared by every picker: showDatePicker resets it to the clicked field's day and onDateSet
     * changes it, so the last pick stays in it until the next click.
     */
    public Calendar calendar;
    /**
     * Must be set through setListener before OK is pressed, because onOkClicked calls it directly.
     */
    private OnAlertSavedListener listener;
    /**
     * The date field the open date picker writes into.
     */
    private TextView selectedDate;

    public interface OnAlertSavedListener {
        void onAlertSaved(MaintenanceAlertData alertData);
    }

    public void setListener(OnAlertSavedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, MaintenanceType.getTypes());
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Starts at the current moment; the branch below replaces it for an edited alert that has
        // a last service date.
        calendar = Calendar.getInstance();
        // An edited service alert starts from its own last service date, which the type spinner's
        // first selection writes back into tvServiceLastDate.
        if (editMode && alertData.getLastServiceDate() != null) {
            calendar.setTime(DateUtil.parseDay(alertData.getLastServiceDate()));
        }
    }

    /**
     * updateAll writes the calendar's day into both dated fields; otherwise only the field whose
     * picker is open changes.
     */
    void updateDateText(boolean updateAll) {
        // Reads the shared calendar, so its day must already be set, as onDateSet does just before
        // calling this.
        String date = DateUtil.dateFormat.format(calendar.getTime());
        if (updateAll) {
            fromDate.setText(date);
            toDate.setText(date);
        } else {
            // On the picker path this is the field clicked last, because showDatePicker stores it
            // before the dialog opens.
            selectedDate.setText(date);
        }
    }

    /**
     * Opens on the day the field shows. The due date cannot fall before the start date, and a
     * last service date cannot lie in the future.
     */
    private void showDatePicker(TextView dateView) {
        // Stored before the dialog opens, so that onDateSet, which runs later, knows which field
        // to write.
        selectedDate = dateView;
        // If the field's text does not parse, the calendar keeps its last day, so the picker opens
        // on the previous pick or, at first, on today or the edited service date.
        Date previousDate = DateUtil.parseDay(dateView.getText().toString());
        if (previousDate != null) {
            calendar.setTime(previousDate);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only year, month and day change; the time of day stays whatever the calendar
                // held before.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateText(false);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Compares by identity, so only the bound due-date and service-date views get limits and
        // the start-date picker has none.
        if (dateView == toDate) {
            Date startDate = DateUtil.parseDay(fromDate.getText().toString());
            if (startDate != null) {
                // The limit is taken when the picker opens: days before the shown start day cannot
                // be picked, and if the start text does not parse the due date has no lower bound.
                datePickerDialog.getDatePicker().setMinDate(startDate.getTime());
            }
        } else if (dateView == tvServiceLastDate) {
            // The upper bound is the moment the picker opens.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        datePickerDialog.show();
    }

    @OnClick({R.id.filter_date_from_date, R.id.filter_date_to_date, R.id.tv_service_last_date})
    public void onDateClicked(View view) {
        // The cast holds because only the three TextView ids are routed here.
        showDatePicker((TextView) view);
    }

    @OnClick(R.id.filter_report_cancel)
    public void onCancelClicked() {
        // Closes without touching alertData or calling the listener.
        dismiss();
    }

    /**
     * The type code is already in alertData (the spinner sets it). An empty odometer counts as 0.
     */
    @OnClick(R.id.filter_report_ok)
    public void onOkClicked() {
        if (maintenanceType == MaintenanceType.SERVICE) {
            // Dates are saved as the fields' display text and not as parsed Date values.
            alertData.setLastServiceDate(tvServiceLastDate.getText().toString());
            String odometer = tvOdometer.getText().toString();
            // Any other text must be a plain integer: "1500" gives 1500, while "1,500" makes
            // Long.parseLong throw NumberFormatException before the listener is called.
            alertData.setLastOdometerReading(TextUtils.isEmpty(odometer) ? 0 : Long.parseLong(odometer));
        } else {
            // Both dates are saved even if the user never changed the fields' starting text.
            alertData.setStartDate(fromDate.getText().toString());
            alertData.setDueDate(toDate.getText().toString());
        }
        // The same alertData object is passed back, changed in place.
        listener.onAlertSaved(alertData);
        // Dismissed only after the listener returns, so an exception thrown there leaves the
        // dialog open.
        dismiss();
    }
}
