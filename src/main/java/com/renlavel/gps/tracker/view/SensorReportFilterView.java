/*
 * Shows a date and time range dialog plus a single-choice spinner of sensor types. It returns both
 * in a ReportFilterObject through the same ReportFilterView.ReportFilterListener callback that the
 * report dialog uses. A field click sets fromSelected and opens a picker prefilled from that
 * field, and the set listeners write through the shared calendar into the chosen field. The sensor
 * choice is read only when OK is pressed, together with the date range; then onFilterReady is
 * called and the dialog closes.
 */
package com.renlavel.gps.tracker.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.SensorType;
import com.renlavel.gps.tracker.model.ReportFilterObject;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class SensorReportFilterView extends DialogFragment implements View.OnClickListener {


    @BindView(R.id.filter_date_from_date)
    public TextView fromDate;
    @BindView(R.id.filter_date_to_date)
    public TextView toDate;
    @BindView(R.id.filter_date_from_time)
    public TextView fromTime;
    @BindView(R.id.filter_date_to_time)
    public TextView toTime;
    @BindView(R.id.filter_title)
    public TextView title;

    @BindView(R.id.sensor_spnr_type)
    public Spinner mSpinner;


    private DatePickerDialog datePickerDialog;
    DatePickerDialog.OnDateSetListener dateSetListener;

    TimePickerDialog.OnTimeSetListener timeSetListener;

    public ImageView cancelButton;
    public ImageView okButton;
    private String vehicleNumber;

    /**
     * The host implements the report dialog's listener type, so it receives this filter through
     * the same onFilterReady.
     */
    private ReportFilterView.ReportFilterListener listener;
    Calendar calendar;
    /**
     * Created in onCreate, before any view callback, and filled only when OK is pressed.
     */
    ReportFilterObject filterObject;

    /**
     * Set in onClick before a picker opens and read later by the set listeners to choose which
     * field they write.
     */
    boolean fromSelected = false;

    /**
     * Formats the shared calendar, which timeSetListener has just set, into the from or to time
     * field.
     */
    private void updateTimeText() {
        String time = DateUtil.timeFormat.format(calendar.getTime());
        if(fromSelected){
            fromTime.setText(time);
        }else {
            toTime.setText(time);
        }

    }



    /**
     * The selected field's text must parse with DateUtil.parseTime; the picker opens on that hour
     * and minute.
     */
    private void showTimePicker() {
        boolean is24Hour = true;
        String timeAlreadySelected = fromSelected?fromTime.getText().toString():toTime.getText().toString();
        Date previousDate = DateUtil.parseTime(timeAlreadySelected);
        calendar.setTime(previousDate);


        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                timeSetListener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24Hour);
        timePickerDialog.show();
    }

    public static SensorReportFilterView newInstance(String vehicleNumber) {
        SensorReportFilterView f = new SensorReportFilterView();

        // Supply the vehicle number as an argument.
        Bundle args = new Bundle();
        args.putString("vehicleNumber", vehicleNumber);
        f.setArguments(args);

        return f;
    }


    /**
     * updateAll writes the same day into both fields and is used once during setup; otherwise only
     * the selected field changes.
     */
    private void updateDateText(boolean updateAll) {
        String date = DateUtil.dateFormat.format(calendar.getTime());
        if(updateAll){
            toDate.setText(date);
            fromDate.setText(date);
        }else if(fromSelected){
            fromDate.setText(date);

        }else {
            toDate.setText(date);
        }
    }

    /**
     * min is true only for the to-date field, so its lowest day is the from date; otherwise
     * minDate 0 leaves past days open.
     */
    private void showDatePicker(boolean min) {
        long todayMillis = System.currentTimeMillis();
        // One second before now, so today stays selectable but later days do not.
        long maxDate = todayMillis-1000;
        DatePicker datePicker = datePickerDialog.getDatePicker();
        String dateAlreadySelected = fromSelected?fromDate.getText().toString():toDate.getText().toString();
        Date previousDate = DateUtil.parseDay(dateAlreadySelected);
        calendar.setTime(previousDate);
        datePicker.updateDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setMaxDate(maxDate);
        if(min) {

            Date previousDateFromPicker = DateUtil.parseDay(fromDate.getText().toString());
            // The calendar ends on the from day, so dateSetListener's year, month and day are set
            // on top of that date.
            calendar.setTime(previousDateFromPicker);
            long millisForFromDate = previousDateFromPicker.getTime();
            datePicker.setMinDate(millisForFromDate);
        }else {
            datePicker.setMinDate(0);

        }
        datePickerDialog.show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sensor_report_filter_dialog, container, false);

        // Must run before title is used, since title is assigned only by the binding.
        ButterKnife.bind(this, view);
        title.setText(vehicleNumber);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a ReportFilterListener fails here when the dialog attaches.
            listener  = (ReportFilterView.ReportFilterListener) context;
        } catch (ClassCastException e) {
            // The hosting activity does not implement ReportFilterView.ReportFilterListener
            throw new ClassCastException(context.toString()
                    + " must implement OnCompleteListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the dialog was made through newInstance.
        vehicleNumber= getArguments().getString("vehicleNumber");
        filterObject = new ReportFilterObject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelButton = view.findViewById(R.id.filter_report_cancel);
        okButton = view.findViewById(R.id.filter_report_ok);

        // Lists every SensorType constant in declaration order, and each row shows that constant's
        // toString text.
        ArrayAdapter<SensorType> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, Arrays.asList(SensorType.values()));

        mSpinner.setAdapter(adapter);

        toDate.setOnClickListener(this);
        fromDate.setOnClickListener(this);
        fromTime.setOnClickListener(this);
        toTime.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Created before updateDateText and the date dialog, which both read it, so both date
        // fields start on today.
        calendar = Calendar.getInstance();
        updateDateText(true);
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateText(false);
            }
        };

        timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                updateTimeText();
            }
        };


        // Opens on today here, but showDatePicker replaces this with the field's day each time the
        // dialog is shown.
        datePickerDialog = new DatePickerDialog(
                getActivity(), dateSetListener, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The switch handles the four date and time fields. Cancel and OK fall to default and are
        // handled by the if below, which runs on every click.
        switch (view.getId()) {
            case R.id.filter_date_from_date:
                fromSelected = true;
                showDatePicker(false);
                break;
            case R.id.filter_date_to_date:
                fromSelected = false;
                showDatePicker(true);
                break;
            case R.id.filter_date_to_time:
                fromSelected = false;
                showTimePicker();
                break;
            case R.id.filter_date_from_time:
                fromSelected = true;
                showTimePicker();
                break;
            default:
                break;
        }

        if(id == R.id.filter_report_cancel){
            dismiss();
        }else if(id == R.id.filter_report_ok ){

            // Built only now from the texts on screen, so from D1 at T1 to D2 at T2 gives "D1 T1 -
            // D2 T2".
            filterObject.setDateRange(fromDate.getText()+" "+fromTime.getText() +" - " +toDate.getText()+" "+toTime.getText());
            // valueOf matches constant names, so this works only while SensorType's toString
            // returns the constant name. Any other text makes valueOf throw
            // IllegalArgumentException.
            SensorType selectedSensor = SensorType.valueOf(mSpinner.getSelectedItem().toString());
            // Report types carry only the chosen sensor's value field, turned to text by
            // String.valueOf.
            filterObject.setReportTypes(String.valueOf(selectedSensor.value));
            listener.onFilterReady(filterObject);
            dismiss();
        }
    }
}
