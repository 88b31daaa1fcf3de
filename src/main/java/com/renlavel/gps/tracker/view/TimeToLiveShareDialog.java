/*
 * Lets the user pick how long a vehicle's live share lasts and reports the choice, in seconds, to
 * a listener when OK is tapped. The vehicle number comes in through the arguments, is read in
 * onCreate and shown as the title in onCreateView once view binding has filled title. Radio clicks
 * update selectedDuration, and Cancel simply dismisses.
 */
package com.renlavel.gps.tracker.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;

public class TimeToLiveShareDialog extends DialogFragment {

    /**
     * Must be set through setListener before OK is tapped, as onClick calls it directly.
     */
    private TimeToLiveShareDialog.TimeSelectionListener listener;
    @BindView(R.id.share_title)
    public TextView title;
    private String vehicleNumber;
    /**
     * In seconds; stays 0, the same value as the once option, until a radio button is checked.
     */
    private long selectedDuration;

    public interface TimeSelectionListener {
        void onTimeSelected(long selectedDuration);
    }

    public static TimeToLiveShareDialog newInstance(String vehicleNumber) {


        TimeToLiveShareDialog dialog = new TimeToLiveShareDialog();
        Bundle args = new Bundle();
        args.putString("vehicleNumber", vehicleNumber);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_time_to_live_share, container, false);
        ButterKnife.bind(this, view);
        title.setText(vehicleNumber);
        // Clears the default dialog window background so only the inflated layout's own drawing is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vehicleNumber = getArguments().getString("vehicleNumber");
    }


    public void setListener(TimeSelectionListener listener) {
        this.listener = listener;
    }


    @OnClick({R.id.share_report_cancel, R.id.share_report_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_report_cancel:
                this.dismiss();
                break;
            case R.id.share_report_ok:
                listener.onTimeSelected(selectedDuration);
                this.dismiss();
                break;
        }
    }

    @OnClick({R.id.radio_once, R.id.radio_one_hr, R.id.radio_one_day, R.id.radio_one_week, R.id.radio_twelve_hr})
    public void onRadioClicked(RadioButton view) {
        // Only a checked button changes the value, so a click that leaves a button unchecked keeps
        // the previous duration.
        boolean checked = view.isChecked();
        switch (view.getId()) {
            case R.id.radio_once:
                if (checked)
                    selectedDuration = 0;
                break;
            case R.id.radio_one_hr:
                if (checked)
                    selectedDuration = 60 * 60;
                break;
            case R.id.radio_twelve_hr:
                if (checked)
                    selectedDuration = 60 * 60 * 12;
                break;
            case R.id.radio_one_day:
                if (checked)
                    selectedDuration = 60 * 60 * 24;
                break;
            case R.id.radio_one_week:
                if (checked)
                    selectedDuration = 60 * 60 * 24 * 7;
                break;
        }

    }
}
