/*
 * Connects TravelSummaryActivity's annotated fields and its click handler to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * the toolbar, the list and the two date fields. It registers a debounced click listener on the
 * From row, the To row and the calendar icon, all forwarding to the activity's single onClick. The
 * clickable views are kept in fields so unbind can remove their listeners.
 */
package com.renlavel.gps.tracker.TravelSummary;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class TravelSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind sees null and throws.
   */
  private TravelSummaryActivity target;

  private View fromView;

  private View toView;

  private View calendarView;

  public TravelSummaryActivity_ViewBinding(final TravelSummaryActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_kmsummary_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvto = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_from, "method 'onClick'");
    fromView = view;
    // Debouncing drops extra taps that arrive in quick succession, so one gesture reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to, "method 'onClick'");
    toView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cal, "method 'onClick'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TravelSummaryActivity target = this.target;
    // Makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.tvFrom = null;
    target.tvto = null;

    // Clearing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    fromView.setOnClickListener(null);
    fromView = null;
    toView.setOnClickListener(null);
    toView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
