/*
 * Dialog that shows a subscription message in a scrollable text view with a single close button.
 * newInstance stores the message in the arguments, and onCreateView binds the views and sets the
 * text from getSubscriptionMessage. The close button either dismisses the dialog or calls
 * listener.onProceed, depending on applicationClosed, and onApplicationClosed relabels it
 * "Logout".
 */
package com.renlavel.gps.tracker.subscription;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.view.SubscriptionDialog;

public class DefaultSubscriptionAlertView extends SubscriptionDialog {

    /**
     * The message is put in a Bundle under "subscriptionJson" and passed to setArguments.
     */
    public static DefaultSubscriptionAlertView newInstance(String msg) {
        DefaultSubscriptionAlertView view = new DefaultSubscriptionAlertView();
        Bundle args = new Bundle();
        args.putString("subscriptionJson", msg);
        view.setArguments(args);
        return view;
    }

    @BindView(R.id.btn_close)
    public Button close;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_alert_dialog, container, false);
        // Fields are bound here, so close and tvMsg stay null until onCreateView has run.
        ButterKnife.bind(this, view);

        // ScrollingMovementMethod lets a message longer than the view be scrolled inside it.
        tvMsg.setMovementMethod(new ScrollingMovementMethod());
        tvMsg.setText(getSubscriptionMessage());

        return view;
    }

    @OnClick(R.id.btn_close)
    public void onCloseClicked() {
        // Once the application is closed the button acts as logout
        if (applicationClosed) {
            listener.onProceed();
        } else {
            dismiss();
        }

    }

    @Override
    public void onApplicationClosed() {
        close.setText("Logout");
    }

}
