/*
 * Connects LockActivity to its layout. It finds the toolbar and status text and stores them in the
 * activity's fields. It also gives each of the three buttons a click listener that calls the
 * matching handler: lock, unlock or history. The button views are kept so that unbind can detach
 * their listeners and clear the activity's fields. A second call to unbind throws, because target
 * is nulled on the first.
 */
package com.renlavel.gps.tracker.lock;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class LockActivity_ViewBinding implements Unbinder {
    private LockActivity target;

    private View lockView;

    private View unlockView;

    private View historyView;

    public LockActivity_ViewBinding(final LockActivity target, View source) {
        this.target = target;

        // Reused for each button in turn; the per-button fields keep each view for unbind.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_lock, "method 'onLockClicked'");
        lockView = view;
        // A debouncing listener filters taps that arrive in quick succession, so a double tap does
        // not send two lock requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_unlock, "method 'onUnLockClicked'");
        unlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnLockClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_history, "method 'onLockHistoryClicked'");
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockHistoryClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Taken into a local first so the field can be nulled up front; a null field means unbind
        // already ran.
        LockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.tvStatus = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        lockView.setOnClickListener(null);
        lockView = null;
        unlockView.setOnClickListener(null);
        unlockView = null;
        historyView.setOnClickListener(null);
        historyView = null;
    }
}
