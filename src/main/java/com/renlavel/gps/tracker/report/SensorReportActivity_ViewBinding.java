/*
 * Binds SensorReportActivity's list and toolbar, routes taps on the add button to OnClick, and
 * releases both in unbind.
 */
package com.renlavel.gps.tracker.report;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class SensorReportActivity_ViewBinding implements Unbinder {
	private SensorReportActivity target;

	private View addButtonView;

	public SensorReportActivity_ViewBinding(final SensorReportActivity target, View source) {
		this.target = target;

		View view;
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sensor_report_recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.sensor_report_toolbar, "field 'toolbar'", Toolbar.class);
		// The button is looked up only for its click. It has no field and is held here so unbind
		// can detach the listener.
		view = Utils.findRequiredView(source, R.id.add_sensorRepo_floading_btn, "method 'OnClick'");
		addButtonView = view;
		// Debounced, so a double tap opens the vehicle dialog once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick();
			}
		});
	}

	@Override
	public void unbind() {
		SensorReportActivity target = this.target;
		// Calling unbind a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.toolbar = null;

		addButtonView.setOnClickListener(null);
		addButtonView = null;
	}
}
