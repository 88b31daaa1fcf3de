/*
 * Fills LockHistoryActivity's toolbar field from its layout and clears it on unbind. The recycler
 * view is looked up directly in onCreate, so only the toolbar is bound here. A second unbind
 * throws.
 */
package com.renlavel.gps.tracker.lock;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class LockHistoryActivity_ViewBinding implements Unbinder {
    private LockHistoryActivity target;

    public LockHistoryActivity_ViewBinding(LockHistoryActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        LockHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
