package com.renlavel.gps.tracker.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aitracker.gps.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    private UserInfoFragment target;

    /**
     * Binds the list, checkbox and label that a(View, Bundle) uses right after inflation.
     */
    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        this.target = target;

        target.infoRecyclerView = butterknife.internal.Utils.b(source, R.id.user_info_recyclerView, "field 'infoRecyclerView'", RecyclerView.class);
        target.allSelectcb = butterknife.internal.Utils.b(source, R.id.cb_all_selected_view, "field 'allSelectcb'", CheckBox.class);
        target.tvAllSelect = butterknife.internal.Utils.b(source, R.id.tv_all_selected_view, "field 'tvAllSelect'", TextView.class);
    }

}
