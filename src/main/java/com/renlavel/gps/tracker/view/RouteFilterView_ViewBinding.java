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

    target.fromDate = Utils.b(source, R.id.filter_date_from_date, "field 'fromDate'", TextView.class);
    target.toDate = Utils.b(source, R.id.filter_date_to_date, "field 'toDate'", TextView.class);
    target.fromTime = Utils.b(source, R.id.filter_date_from_time, "field 'fromTime'", TextView.class);
    target.toTime = Utils.b(source, R.id.filter_date_to_time, "field 'toTime'", TextView.class);
    target.title = Utils.b(source, R.id.filter_title, "field 'title'", TextView.class);
  }
}
