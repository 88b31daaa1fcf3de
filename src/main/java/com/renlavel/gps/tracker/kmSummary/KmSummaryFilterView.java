/*
 * Dialog for choosing a from day and a to day for a report. Both fields start at today, and
 * tapping either opens one shared date picker whose limits keep the to day from falling before the
 * from day. The ok button turns the two field texts into a whole-day range on a RouteFilterObject
 * and hands it to the host activity; cancel only closes the dialog. The shared calendar carries
 * the picked day from the picker back to the field chosen by pickingFromDate.
 */
package com.renlavel.gps.tracker.kmSummary;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.model.RouteFilterObject;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class KmSummaryFilterView extends android.support.v4.app.DialogFragment implements View.OnClickListener {

    @BindView(R.id.filter_date_from_date)
    public TextView fromDate;

    @BindView(R.id.filter_date_to_date)
    public TextView toDate;

    @BindView(R.id.filter_title)
    public TextView title;

    public ImageView cancelButton;
    public ImageView okButton;

    /**
     * Shared by the picker setup, the date listener and updateDateText; showDatePicker overwrites
     * it with the edited field's current day each time.
     */
    Calendar calendar;
    DatePickerDialog.OnDateSetListener dateSetListener;
    TimePickerDialog.OnTimeSetListener timeSetListener;
    RouteFilterObject filterObject;
    private String vehicleNumber;
    private RouteFilterListener listener;
    private DatePickerDialog datePickerDialog;
    /**
     * Tells updateDateText and showDatePicker which field the open picker belongs to; set in
     * onClick before the picker opens.
     */
    boolean pickingFromDate = false;

    /**
     * The vehicle number is stored under "vehicleNumber" in the arguments, and onCreate(Bundle) reads it
     * back from the same key for the title.
     */
    public static KmSummaryFilterView newInstance(String vehicleNo) {
        KmSummaryFilterView f = new KmSummaryFilterView();
        Bundle args = new Bundle();
        args.putString("vehicleNumber", vehicleNo);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity receives onFilterReady; an activity that does not implement
            // RouteFilterListener makes attaching fail with a ClassCastException.
            listener = (RouteFilterListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.km_summary_filter_dialog, container, false);
        ButterKnife.bind(this, v);
        // vehicleNumber is already set here because onCreate runs before onCreateView.
        title.setText(vehicleNumber);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vehicleNumber = getArguments().getString("vehicleNumber");
    }

    /**
     * Binds the dialog's buttons and date fields and prepares the date picker.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new filter object each time the view is created, so an earlier range is not carried
        // over.
        initFilterObject();

        cancelButton = view.findViewById(R.id.filter_report_cancel);
        okButton = view.findViewById(R.id.filter_report_ok);
        toDate.setOnClickListener(this);
        fromDate.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        calendar = Calendar.getInstance();

        updateDateText(true);

        // Only the day part is set; updateDateText(false) then writes it into the field that
        // pickingFromDate selects.
        dateSetListener = (view1, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDateText(false);
        };

        timeSetListener = (timePicker, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
        };

        // Built once here and reused for both fields; showDatePicker moves it to the right day and
        // resets its limits each time it opens.
        datePickerDialog = new DatePickerDialog(getActivity(),
                dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Handles clicks on the date fields and on the ok and cancel buttons
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Date-field ids are handled here and then match neither of the button checks below.
        switch (v.getId()) {
            case R.id.filter_date_from_date:
                pickingFromDate = true;
                showDatePicker(false);
                break;

            case R.id.filter_date_to_date:
                pickingFromDate = false;
                showDatePicker(true);
                break;
        }
        if (viewId == R.id.filter_report_cancel) {
            dismiss();
        } else if (viewId == R.id.filter_report_ok) {
            // For field texts A and B the range is "A 00:00 - B 23:59", covering both whole days.
            filterObject.setDateRange(fromDate.getText() + " 00:00 - " + toDate.getText() + " 23:59");
            listener.onFilterReady(filterObject);
            dismiss();
        }
    }

    /**
     * Update interface fields of date
     *
     * @param updateAll whether we need to update from and to date to current date or not
     */
    private void updateDateText(boolean updateAll) {
        // Formats whatever day the shared calendar holds, so the calendar must be set before this
        // call.
        String dateText = DateUtil.dateFormat.format(calendar.getTime());
        if (updateAll) {
            toDate.setText(dateText);
            fromDate.setText(dateText);
        } else if (pickingFromDate) {
            fromDate.setText(dateText);
        } else {
            toDate.setText(dateText);
        }
    }

    void initFilterObject() {
        filterObject = new RouteFilterObject();
    }

    private void showDatePicker(boolean toDate) {
        /**
         * Disallow date forward beyond a certain point.
         */
        long maxDate = System.currentTimeMillis() - 1000;
        DatePicker picker = datePickerDialog.getDatePicker();
        Date date;
        if (pickingFromDate) {
            date = DateUtil.parseDay(fromDate.getText().toString());
        } else {
            date = DateUtil.parseDay(this.toDate.getText().toString());
        }
        // Starts the picker at the day already in the field being edited.
        calendar.setTime(date);
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only when the host is a RouteActivity is the to day capped relative to the from day;
        // otherwise the cap is the present moment.
        if (getActivity() instanceof RouteActivity) {
            if (pickingFromDate) {
                picker.setMaxDate(maxDate);
            } else {
                Date tempdate = DateUtil.parseDay(fromDate.getText().toString());
                calendar.setTime(tempdate);
                /* The to date may be at most two days after the from date. */
                calendar.add(Calendar.DATE, 2);
                // A from day D caps the to day at D plus two, so the range spans at most three
                // days.
                picker.setMaxDate(calendar.getTimeInMillis());
            }
        } else {
            picker.setMaxDate(maxDate);
        }
        // The to day cannot be earlier than the from day, nor the from day later than the to day.
        // Setting 0 for the from field removes a minimum left by an earlier to-day pick, because
        // the picker is reused.
        if (toDate) {
            Date tempdate = DateUtil.parseDay(this.fromDate.getText().toString());
            calendar.setTime(tempdate);
            // For a to-day pick, the maximum set above stays in force.
            picker.setMinDate(tempdate.getTime());
        } else {
            picker.setMinDate(0);
            // For a from-day pick, this maximum replaces the one set above, so the from day is
            // capped by the to day.
            picker.setMaxDate(DateUtil.parseDay(this.toDate.getText().toString()).getTime());
        }
        datePickerDialog.show();
    }

    /**
     * Implemented by the host activity to receive the chosen range when ok is pressed.
     */
    public interface RouteFilterListener {
        void onFilterReady(RouteFilterObject filterObject);
    }
}
