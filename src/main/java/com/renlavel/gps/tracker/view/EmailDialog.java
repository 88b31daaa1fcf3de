/*
 * Inflates email_dialog, keeps its text field and routes both buttons to the single onClick, which
 * tells them apart by view id.
 */
package com.renlavel.gps.tracker.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aitracker.gps.R;

/**
 * Dialog asking for the e-mail address a report is sent to. OK hands the text as typed to the
 * listener, which checks it; cancel only closes.
 */
public class EmailDialog extends DialogFragment implements View.OnClickListener {

    private OnEmailEnteredListener listener;
    private EditText emailView;

    public interface OnEmailEnteredListener {
        void onEmailEntered(String email);
    }

    /**
     * Stores no arguments; the only input is the listener passed to setListener.
     */
    public static EmailDialog newInstance() {
        return new EmailDialog();
    }

    public void setListener(OnEmailEnteredListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.email_dialog, container, false);
        // Kept for onClick; the text is read once, when OK is pressed, and not while it is typed.
        emailView = view.findViewById(R.id.et_email);
        view.findViewById(R.id.filter_report_cancel).setOnClickListener(this);
        view.findViewById(R.id.filter_report_ok).setOnClickListener(this);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through without doing anything.
        switch (view.getId()) {
            case R.id.filter_report_cancel:
                dismiss();
                break;
            case R.id.filter_report_ok:
                // listener must be set through setListener before OK is pressed.
                listener.onEmailEntered(emailView.getText().toString());
                // Dismissed after the listener returns, so the text is read while the view still
                // exists.
                dismiss();
                break;
        }
    }
}
