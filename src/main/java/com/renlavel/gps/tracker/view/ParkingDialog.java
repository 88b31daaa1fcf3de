/*
 * Carries the starting state in the fragment arguments, reads it in onCreate and sets the switch
 * from it in onCreateView; after that the state changes only on screen. OK reports the switch's
 * checked state and cancel calls onCancelled, each before dismissing.
 */
package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.aitracker.gps.R;

/**
 * Dialog for turning a vehicle's parking mode on or off. It opens on the current state, and OK
 * hands the chosen state to the listener.
 */
public class ParkingDialog extends DialogFragment implements View.OnClickListener {

    private ParkingListener listener;
    /**
     * Starting state only; toggles are read from the switch and never stored here.
     */
    private boolean parked;
    Switch parkingSwitch;

    public interface ParkingListener {
        void onParkingChanged(boolean parked);

        void onCancelled();
    }

    public static ParkingDialog newInstance(boolean parked) {
        ParkingDialog dialog = new ParkingDialog();
        Bundle args = new Bundle();
        args.putBoolean("parked", parked);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Must be set before either button is pressed, because both branches call the listener.
     */
    public void setListener(ParkingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments getArguments() is null, so the dialog has to come from newInstance.
        parked = getArguments().getBoolean("parked");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parking_dialog, container, false);
        parkingSwitch = view.findViewById(R.id.switch_parking);
        parkingSwitch.setChecked(parked);
        view.findViewById(R.id.btn_parking_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_parking_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_parking_ok:
                // Opened with parked true and switched off, OK reports false; OK pressed without
                // touching the switch reports the starting state again.
                listener.onParkingChanged(parkingSwitch.isChecked());
                dismiss();
                break;
            case R.id.btn_parking_cancel:
                listener.onCancelled();
                dismiss();
                break;
        }
    }
}
