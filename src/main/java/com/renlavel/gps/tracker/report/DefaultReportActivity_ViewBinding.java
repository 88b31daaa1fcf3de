/*
 * Binds DefaultReportActivity's toolbar, floating menu and two total-value text views to views in
 * the given root. It attaches the menu's click handler and clears all of it in unbind.
 */
package com.renlavel.gps.tracker.report;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class DefaultReportActivity_ViewBinding implements Unbinder {
	private DefaultReportActivity target;

	private View fabMenuView;

	public DefaultReportActivity_ViewBinding(final DefaultReportActivity target, View source) {
		this.target = target;

		View view;
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
		// One lookup serves both the menuMultipleActions field and the showEditDialog click.
		// castView then throws if the view is not a FloatingActionsMenu.
		view = Utils.findRequiredView(source, R.id.report_fab_menu, "field 'menuMultipleActions' and method 'showEditDialog'");
		target.menuMultipleActions = Utils.castView(view, R.id.report_fab_menu, "field 'menuMultipleActions'", FloatingActionsMenu.class);
		fabMenuView = view;
		// Debounced, so a quick double tap opens the filter dialog once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.showEditDialog();
			}
		});
		target.totalDistancetv = Utils.findRequiredViewAsType(source, R.id.total_distance_textview, "field 'totalDistancetv'", TextView.class);
		target.totalDurationtv = Utils.findRequiredViewAsType(source, R.id.total_duration_textview, "field 'totalDurationtv'", TextView.class);
	}

	@Override
	public void unbind() {
		DefaultReportActivity target = this.target;
		// A second unbind throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.menuMultipleActions = null;
		target.totalDistancetv = null;
		target.totalDurationtv = null;

		// The click listener is detached before the reference is dropped.
		fabMenuView.setOnClickListener(null);
		fabMenuView = null;
	}
}
