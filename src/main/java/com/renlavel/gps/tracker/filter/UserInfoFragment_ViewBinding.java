/*
 * Binds the list, the select-all checkbox and its label for UserInfoFragment in the ButterKnife
 * style; unbind clears them once.
 */
package com.renlavel.gps.tracker.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aitracker.gps.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    private UserInfoFragment target;

    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing one of these ids fails at bind time rather
        // than later.
        target.infoRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_info_recyclerView, "field 'infoRecyclerView'", RecyclerView.class);
        target.allSelectcb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_all_selected_view, "field 'allSelectcb'", CheckBox.class);
        target.tvAllSelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_all_selected_view, "field 'tvAllSelect'", TextView.class);
    }

    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's hold on the views.
        target.infoRecyclerView = null;
        target.allSelectcb = null;
        target.tvAllSelect = null;
    }
}
