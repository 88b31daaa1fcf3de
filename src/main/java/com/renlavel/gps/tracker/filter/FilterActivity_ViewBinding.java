/*
 * Wires FilterActivity's views in the ButterKnife style: it finds the toolbar and the floating
 * button in source and routes the button's clicks to groupReportFabclicked. unbind undoes both and
 * may run only once.
 */
package com.renlavel.gps.tracker.filter;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class FilterActivity_ViewBinding implements Unbinder {
    private FilterActivity target;

    private View groupReportFabView;

    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.filter_toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.group_report_fab_menu, "method 'groupReportFabclicked'");
        groupReportFabView = view;
        // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so
        // a double tap does not run applyFilter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.groupReportFabclicked();
            }
        });
    }

    @Override
    public void unbind() {
        FilterActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        groupReportFabView.setOnClickListener(null);
        groupReportFabView = null;
    }
}
