/*
 * Binds six views from a source view into the target's fields by id, and clears them again on
 * unbind. findRequiredViewAsType throws if a view is missing or of the wrong type, naming the
 * quoted field in its message, so the layout must contain every id listed here. unbind may run
 * only once; a second call throws IllegalStateException because target is already null.
 */
package com.renlavel.gps.tracker.view;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class SensorReportFilterView_ViewBinding implements Unbinder {
  private SensorReportFilterView target;

  public SensorReportFilterView_ViewBinding(SensorReportFilterView target, View source) {
    this.target = target;

    target.fromDate = Utils.findRequiredViewAsType(source, R.id.filter_date_from_date, "field 'fromDate'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.filter_date_to_date, "field 'toDate'", TextView.class);
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.filter_date_from_time, "field 'fromTime'", TextView.class);
    target.toTime = Utils.findRequiredViewAsType(source, R.id.filter_date_to_time, "field 'toTime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'title'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source,R.id.sensor_spnr_type,"field 'mSpinner'",Spinner.class);
  }

  @Override
  public void unbind() {
    SensorReportFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromDate = null;
    target.toDate = null;
    target.fromTime = null;
    target.toTime = null;
    target.title = null;
    target.mSpinner = null;
  }
}
