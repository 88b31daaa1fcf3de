/*
 * Assigns the dialog's three bound text fields from the inflated view and clears them again. The
 * constructor looks each one up by id and fails if it is missing or of another type; unbind nulls
 * the fields and throws if it is called a second time.
 */
package com.renlavel.gps.tracker.kmSummary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class KmSummaryFilterView_ViewBinding implements Unbinder {
  private KmSummaryFilterView target;

  public KmSummaryFilterView_ViewBinding(KmSummaryFilterView target, View source) {
    this.target = target;

    target.fromDate = Utils.findRequiredViewAsType(source, R.id.filter_date_from_date, "field 'fromDate'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.filter_date_to_date, "field 'toDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    KmSummaryFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromDate = null;
    target.toDate = null;
    target.title = null;
  }
}
