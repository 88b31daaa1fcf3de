package com.renlavel.gps.tracker.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aitracker.gps.R;

public class UserFragment_ViewBinding implements Unbinder {
    private UserFragment target;

    /**
     * Fills the three labels that onViewSelected and g() read. Their ids must be in the view
     * passed as source.
     */
    public UserFragment_ViewBinding(UserFragment target, View source) {
        this.target = target;

        target.tvTranspoter = butterknife.internal.Utils.b(source, R.id.transpoter_view, "field 'tvTranspoter'", TextView.class);
        target.tvClient = butterknife.internal.Utils.b(source, R.id.client_view, "field 'tvClient'", TextView.class);
        target.tvVehicle = butterknife.internal.Utils.b(source, R.id.vehicle_view, "field 'tvVehicle'", TextView.class);
    }

}
