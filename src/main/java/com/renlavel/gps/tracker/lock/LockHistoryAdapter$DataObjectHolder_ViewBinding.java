/*
 * Fills one history row holder's four views from the row layout: vehicle number, date, result text
 * and lock-state icon. unbind nulls them again, so a recycled holder stops referencing its views.
 * Calling unbind twice throws IllegalStateException, because target is cleared on the first call.
 */
package com.renlavel.gps.tracker.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class LockHistoryAdapter$DataObjectHolder_ViewBinding implements Unbinder {
    private LockHistoryAdapter.DataObjectHolder target;

    public LockHistoryAdapter$DataObjectHolder_ViewBinding(LockHistoryAdapter.DataObjectHolder target, View source) {
        this.target = target;

        target.vehicleNo = Utils.findRequiredViewAsType(source, R.id.lock_vehicle_no, "field 'vehicleNo'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.lock_date, "field 'date'", TextView.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.lock_state_condition, "field 'result'", TextView.class);
        target.lockState = Utils.findRequiredViewAsType(source, R.id.lock_state_icon, "field 'lockState'", ImageView.class);
    }

    @Override
    public void unbind() {
        LockHistoryAdapter.DataObjectHolder target = this.target;
        // A null target means this binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vehicleNo = null;
        target.date = null;
        target.result = null;
        target.lockState = null;
    }
}
