/*
 * Collects report filter choices in a dialog and hands them to the host activity as one
 * ReportFilterObject: a from/to date and time range, one or more report types from a multi-select
 * spinner, and an idle range. A click on one of the four date or time fields sets fromSelected and
 * opens a picker prefilled from that field's text. The picker's listener writes the chosen value
 * into the shared calendar and then into the field that fromSelected names. The spinner listeners
 * update filterObject as the user changes them. The date range is built only on OK, just before
 * onFilterReady is called and the dialog closes.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.tb.multispinnerlib.MultiSpinner;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.ReportFilterObject;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * The host must implement ReportFilterListener, which onAttach checks. Views are bound in
 * onCreateView, and the listeners, calendar and date dialog exist only after onViewCreated.
 */
public class ReportFilterView extends DialogFragment implements View.OnClickListener {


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
    @BindView(R.id.spnr_type)
    public MultiSpinner mSpinnerType;
    @BindView(R.id.spnr_range)
    public Spinner mSpinnerRange;
    @BindView(R.id.filter_range_layout)
    public RelativeLayout rangeLayout;

    /**
     * Built once in onViewCreated and reused for both date fields; showDatePicker resets its date
     * and bounds before every show.
     */
    private DatePickerDialog datePickerDialog;
    DatePickerDialog.OnDateSetListener dateSetListener;

    TimePickerDialog.OnTimeSetListener timeSetListener;

    public ImageView cancelButton;
    public ImageView okButton;
    private String vehicleNumber;

    private ReportFilterListener listener;
    /**
     * Shared scratch calendar: the pickers are prefilled from it, and both set listeners write
     * fields into it before formatting. It stays null until onViewCreated.
     */
    Calendar calendar;
    ReportFilterObject filterObject;

    ArrayAdapter<CharSequence> rangeAdapter;

    MultiSpinner.SelectionListener typeSelectionListener;
    /**
     * True while the from field is being edited. onClick sets it before a picker opens, and the
     * set listeners read it later to choose the target TextView.
     */
    boolean fromSelected = false;

    /**
     * Formats the shared calendar with DateUtil.timeFormat, so the calendar must already hold the
     * picked hour and minute.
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
     * The selected time field's text must parse with DateUtil.parseTime. The calendar is
     * overwritten here, and timeSetListener then changes only its hour and minute.
     */
    private void showTimePicker() {
        boolean is24Hour = true;
        String timeAlreadySelected = fromSelected?fromTime.getText().toString():toTime.getText().toString();
        Date previousDate = DateUtil.parseTime(timeAlreadySelected);
        calendar.setTime(previousDate);


        // A new dialog in 24-hour mode is created on each call, opening at the hour and minute
        // just read from the field.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                timeSetListener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24Hour);
        timePickerDialog.show();
    }

    public interface ReportFilterListener {
        void onFilterReady(ReportFilterObject filter);
    }

    /**
     * The vehicle number travels in the arguments under "vehicleNumber", the same key read back in
     * onCreate and shown as the title.
     */
    public static ReportFilterView newInstance(String vehicleNumber) {
        ReportFilterView f = new ReportFilterView();

        // Supply the vehicle number as an argument.
        Bundle args = new Bundle();
        args.putString("vehicleNumber", vehicleNumber);
        f.setArguments(args);

        return f;
    }


    /**
     * updateAll writes the same day into both fields and is used once during setup; otherwise only
     * the field named by fromSelected changes.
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
     * min is true only for the to-date field: the picker's lowest day is then the from date, so
     * the range cannot end before it starts. Otherwise minDate 0 leaves past days open.
     */
    private void showDatePicker(boolean min) {
        long todayMillis = System.currentTimeMillis();
        // One second before now, so no future day can be picked while today still can.
        long maxDate = todayMillis-1000;
        DatePicker datePicker = datePickerDialog.getDatePicker();
        String dateAlreadySelected = fromSelected?fromDate.getText().toString():toDate.getText().toString();
        Date previousDate = DateUtil.parseDay(dateAlreadySelected);
        // Moving the calendar to the field's current day makes the picker open on that day rather
        // than on the day last picked in either field.
        calendar.setTime(previousDate);
        datePicker.updateDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setMaxDate(maxDate);
        if(min) {

            Date previousDateFromPicker = DateUtil.parseDay(fromDate.getText().toString());
            // The calendar ends on the from day here, so when dateSetListener sets the new year,
            // month and day, its remaining fields come from that from date.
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

        View view = inflater.inflate(R.layout.report_filter_dialog, container, false);

        // Must run before title is used, since title is assigned only by the binding.
        ButterKnife.bind(this, view);
        // vehicleNumber was read in onCreate, which runs before onCreateView.
        title.setText(vehicleNumber);
        // Clears the dialog window's default background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a ReportFilterListener fails here when the dialog attaches, not
            // later when OK is pressed.
            listener  = (ReportFilterListener) context;
        } catch (ClassCastException e) {
            // The hosting activity does not implement ReportFilterListener
            throw new ClassCastException(context.toString()
                    + " must implement OnCompleteListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the dialog was made through newInstance.
        vehicleNumber= getArguments().getString("vehicleNumber");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because the spinner listeners set below write into filterObject.
        initFilterObject();
        cancelButton = view.findViewById(R.id.filter_report_cancel);
        okButton = view.findViewById(R.id.filter_report_ok);

      //  Sets up listeners for checked and unchecked events on a spinner.
        ArrayAdapter typeAdapter = ArrayAdapter.createFromResource(getActivity(),R.array.type,R.layout.spinner_item);

        typeSelectionListener = new MultiSpinner.SelectionListener() {

            @Override
            public void onItemsSelected(boolean[] checked) {
                StringBuilder builder = new StringBuilder();
                // Joins the database value of each checked entry, each followed by a comma. For
                // example, checking entries 0 and 2 with values A and C gives "A,C,", and with
                // nothing checked the report types become an empty string.
                for(int i = 0; i < checked.length; i++){
                    if(checked[i]){
                        builder.append(VehicleStatus.getByUiValue(typeAdapter.getItem(i).toString())
                                .getDbValue())
                                .append(",");
                    }

                }
                filterObject.setReportTypes(builder.toString());

            }
        };

        typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerType.setAdapter(typeAdapter,false,typeSelectionListener );
        boolean[] selectedItems = new boolean[typeAdapter.getCount()];
        // Pre-checks the first type. R.array.type needs at least one entry, or this index fails.
        selectedItems[0] = true;
        mSpinnerType.setSelected(selectedItems);
        mSpinnerType.setAllSelectedDisplayMode(MultiSpinner.AllSelectedDisplayMode.DisplayAllItems);

        // Each idle_range entry must contain a hyphen, because the item listener below splits on
        // it.
        rangeAdapter = ArrayAdapter.createFromResource(getActivity(),R.array.idle_range,R.layout.spinner_item);
        rangeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinnerRange.setAdapter(rangeAdapter);




        toDate.setOnClickListener(this);
        fromDate.setOnClickListener(this);
        fromTime.setOnClickListener(this);
        toTime.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Created before updateDateText and datePickerDialog, which both read it, so both date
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

        mSpinnerRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                // Keeps the first two hyphen-separated parts, joined by a comma, so "5-10" becomes
                // "5,10". An entry with no hyphen throws ArrayIndexOutOfBoundsException.
                String[] itemArray = item.split("-");
                filterObject.setIdleRange(itemArray[0]+","+itemArray[1]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    void initFilterObject() {
        filterObject = new ReportFilterObject();
        // These report types are what OK sends if the type spinner's listener has not fired.
        filterObject.setReportTypes("srt");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The switch handles the four date and time fields and sends every other id to default.
        // Cancel and OK are handled by the if below, which runs on every click.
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
            // The host receives the same filterObject instance that the spinner listeners have
            // been updating.
            listener.onFilterReady(filterObject);
            dismiss();
        }
    }
}
