/*
 * Base dialog that parses a subscription list from a JSON argument with Gson in onCreate and turns
 * it into a message for subclasses to show. getSubscriptionMessage must run after onCreate, since
 * it iterates the list set there.
 */
package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.SubscriptionDataModels;

import java.util.ArrayList;

public abstract class SubscriptionDialog extends DialogFragment {
    public boolean applicationClosed;
    public SubscriptionCallback listener;
    public ArrayList<SubscriptionDataModels> subscriptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String s = getArguments().getString("subscriptionJson");
        Gson gson = new Gson();
        ApiResponseModel apiResponse = gson.fromJson(s, ApiResponseModel.class);
        subscriptions = apiResponse.getSubscriptionDataModels();
    }

    public void setListener(SubscriptionCallback listener) {
        this.listener = listener;
    }


    public abstract void onApplicationClosed();

    /**
     * Each message is followed by a newline, so messages A and B give "A\nB\n". Every closed
     * subscription makes the dialog non-cancelable and calls onApplicationClosed again, so two
     * closed entries trigger it twice.
     */
    public String getSubscriptionMessage() {
        StringBuilder subscriptionMessageGenerator = new StringBuilder();

        for (SubscriptionDataModels subscription : subscriptions) {
            subscriptionMessageGenerator.append(subscription.getMessage()).append("\n");
            if (subscription.isApplicationClosed()) {
                applicationClosed = true;
                setCancelable(false);
                onApplicationClosed();
            }
        }
        return subscriptionMessageGenerator.toString();
    }

    /**
     * interface callback to inform subscription result to the listener
     */
    public interface SubscriptionCallback {
        /**
         * call back when proceed action performed
         */
        void onProceed();
    }

}
