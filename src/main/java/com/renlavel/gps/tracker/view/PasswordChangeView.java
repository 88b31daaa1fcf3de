/*
 * Dialog that collects an old and a new password and hands them to a listener supplied by the
 * caller. Clicks reach it through the ButterKnife binding of the two image buttons: cancel only
 * dismisses, while OK builds PasswordData and reports it before dismissing.
 */
package com.renlavel.gps.tracker.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.model.PasswordData;

public class PasswordChangeView extends DialogFragment {

    @BindView(R.id.filter_report_cancel)
    public ImageView cancel;
    @BindView(R.id.filter_report_ok)
    public ImageView ok;
    @BindView(R.id.tv_old)
    public TextView tvOld;
    @BindView(R.id.tv_new)
    public TextView tvNew;

    /**
     * Held only in this instance's field, not in arguments, so setListener must be called on the
     * shown instance before OK is pressed.
     */
    private PasswordChangeListener listener;

    public static PasswordChangeView newInstance() {
        return new PasswordChangeView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.password_change_dialog, container, false);
        ButterKnife.bind(this, view);
        // The transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(PasswordChangeListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.filter_report_cancel)
    public void onCancelClicked() {
        this.dismiss();
    }

    @OnClick(R.id.filter_report_ok)
    public void onOkClicked() {
        PasswordData passwordData = new PasswordData();
        passwordData.setOldPassword(tvOld.getText().toString());
        passwordData.setNewPassword(tvNew.getText().toString());
        // The confirmation is filled from the same new-password field, so the old and new text are
        // the only inputs.
        passwordData.setConfirmPassword(tvNew.getText().toString());
        // The listener is called before dismiss, while the dialog is still showing.
        listener.onPasswordChanged(passwordData);
        this.dismiss();
    }

    public interface PasswordChangeListener {
        void onPasswordChanged(PasswordData passwordData);
    }
}
