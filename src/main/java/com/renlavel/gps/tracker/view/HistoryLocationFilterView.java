/*
 * Passes the vehicle number through the fragment arguments, which the framework keeps when it
 * recreates the fragment, and reads it back in onCreate. onCreateView fills the title and sets
 * both date fields to the current day's text. A single onClick serves both buttons and only
 * dismisses, so nothing chosen here leaves the dialog.
 */
package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.Date;

/**
 * Filter dialog of the history-location map, in the pattern of RouteFilterView: the vehicle number
 * as its title and the date range, today. Its host takes no filter, so OK and cancel both close it.
 */
public class HistoryLocationFilterView extends DialogFragment implements View.OnClickListener {

    public TextView title;
    public TextView fromDate;
    public TextView toDate;
    private String vehicleNumber;

    public static HistoryLocationFilterView newInstance(String vehicleNumber) {
        HistoryLocationFilterView f = new HistoryLocationFilterView();

        // Supply the vehicle number as an argument.
        Bundle args = new Bundle();
        args.putString("vehicleNumber", vehicleNumber);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance: without arguments getArguments() returns null
        // here.
        vehicleNumber = getArguments().getString("vehicleNumber");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_location_filter_dialog, container, false);
        title = view.findViewById(R.id.filter_title);
        fromDate = view.findViewById(R.id.filter_date_from_date);
        toDate = view.findViewById(R.id.filter_date_to_date);
        title.setText(vehicleNumber);
        // Both ends get the same formatted string, so the range starts as a single day.
        String date = DateUtil.dateFormat.format(new Date());
        fromDate.setText(date);
        toDate.setText(date);
        view.findViewById(R.id.filter_report_cancel).setOnClickListener(this);
        view.findViewById(R.id.filter_report_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Runs for either button, and there is no listener to notify.
        dismiss();
    }
}
