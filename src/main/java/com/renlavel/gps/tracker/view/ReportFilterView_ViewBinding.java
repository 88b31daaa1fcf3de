/*
 * Assigns the eight @BindView fields of ReportFilterView from a given view tree and clears them
 * again on unbind. ButterKnife.bind in the dialog's onCreateView creates it.
 */
package com.renlavel.gps.tracker.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;
import com.tb.multispinnerlib.MultiSpinner;

public class ReportFilterView_ViewBinding implements Unbinder {
  private ReportFilterView target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the given type,
   * so a mismatched layout fails at bind time rather than on later use.
   */
  public ReportFilterView_ViewBinding(ReportFilterView target, View source) {
    this.target = target;

    target.fromDate = Utils.findRequiredViewAsType(source, R.id.filter_date_from_date, "field 'fromDate'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.filter_date_to_date, "field 'toDate'", TextView.class);
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.filter_date_from_time, "field 'fromTime'", TextView.class);
    target.toTime = Utils.findRequiredViewAsType(source, R.id.filter_date_to_time, "field 'toTime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'title'", TextView.class);
    target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.spnr_type, "field 'mSpinnerType'", MultiSpinner.class);
    target.mSpinnerRange = Utils.findRequiredViewAsType(source, R.id.spnr_range, "field 'mSpinnerRange'", Spinner.class);
    target.rangeLayout = Utils.findRequiredViewAsType(source, R.id.filter_range_layout, "field 'rangeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportFilterView target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the dialog must not touch these views after unbinding.
    target.fromDate = null;
    target.toDate = null;
    target.fromTime = null;
    target.toTime = null;
    target.title = null;
    target.mSpinnerType = null;
    target.mSpinnerRange = null;
    target.rangeLayout = null;
  }
}
