/*
 * Assigns the five @BindView text fields of RouteFilterView from the dialog's view tree and clears
 * them on unbind; ButterKnife.bind in onCreateView creates it.
 */
package com.renlavel.gps.tracker.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class RouteFilterView_ViewBinding implements Unbinder {
  private RouteFilterView target;

  public RouteFilterView_ViewBinding(RouteFilterView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // one of these fails at bind time.
    target.fromDate = Utils.findRequiredViewAsType(source, R.id.filter_date_from_date, "field 'fromDate'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.filter_date_to_date, "field 'toDate'", TextView.class);
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.filter_date_from_time, "field 'fromTime'", TextView.class);
    target.toTime = Utils.findRequiredViewAsType(source, R.id.filter_date_to_time, "field 'toTime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteFilterView target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromDate = null;
    target.toDate = null;
    target.fromTime = null;
    target.toTime = null;
    target.title = null;
  }
}
