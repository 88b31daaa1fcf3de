/*
 * Binds UserFragment's three tab labels from the inflated view in the ButterKnife style, and
 * clears them in unbind.
 */
package com.renlavel.gps.tracker.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aitracker.gps.R;

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private UserFragment target;

    /**
     * Fills the three labels that onViewSelected and onResume() read. Their ids must be in the view
     * passed as source.
     */
    public UserFragment_ViewBinding(UserFragment target, View source) {
        this.target = target;

        target.tvTranspoter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.transpoter_view, "field 'tvTranspoter'", TextView.class);
        target.tvClient = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.client_view, "field 'tvClient'", TextView.class);
        target.tvVehicle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vehicle_view, "field 'tvVehicle'", TextView.class);
    }

    @Override
    public void unbind() {
        UserFragment target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.tvTranspoter = null;
        target.tvClient = null;
        target.tvVehicle = null;
    }
}
