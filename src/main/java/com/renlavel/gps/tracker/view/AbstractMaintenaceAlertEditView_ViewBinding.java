/*
 * ButterKnife binding for the alert dialog. The constructor looks up each required view in source
 * and stores it in the dialog's public fields. It wires the three date views, cancel and OK to
 * debounced click listeners that call the dialog's handlers. unbind undoes all of this, and only
 * the first call succeeds.
 */
package com.renlavel.gps.tracker.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

/**
 * Binds the date and service views of the alert dialog, and its date fields, OK and cancel to the
 * dialog's click handlers. Subclass bindings run this first.
 */
public class AbstractMaintenaceAlertEditView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AbstractMaintenaceAlertEditView target;

  /**
   * Kept apart from the target's fields, so unbind can still remove the listener after it has
   * nulled those fields.
   */
  private View fromDateView;

  private View toDateView;

  private View serviceDateView;

  /**
   * Cancel and OK have no field in the dialog, so these references are the only way to clear their
   * listeners.
   */
  private View cancelView;

  private View okView;

  public AbstractMaintenaceAlertEditView_ViewBinding(final AbstractMaintenaceAlertEditView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout that lacks one of these views fails at bind time and not later.
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", RelativeLayout.class);
    target.tvOdometer = Utils.findRequiredViewAsType(source, R.id.tv_odometer, "field 'tvOdometer'", EditText.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both of its uses.
    view = Utils.findRequiredView(source, R.id.filter_date_from_date, "field 'fromDate' and method 'onDateClicked'");
    target.fromDate = Utils.castView(view, R.id.filter_date_from_date, "field 'fromDate'", TextView.class);
    fromDateView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run a reset posted
    // after the first one, so a quick double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes on the clicked view, which is how onDateClicked knows which field to edit.
        target.onDateClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_date_to_date, "field 'toDate' and method 'onDateClicked'");
    target.toDate = Utils.castView(view, R.id.filter_date_to_date, "field 'toDate'", TextView.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDateClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_last_date, "field 'tvServiceLastDate' and method 'onDateClicked'");
    target.tvServiceLastDate = Utils.castView(view, R.id.tv_service_last_date, "field 'tvServiceLastDate'", TextView.class);
    serviceDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDateClicked(clicked);
      }
    });
    // Looked up but neither cast nor stored in the dialog, because only its click is needed.
    view = Utils.findRequiredView(source, R.id.filter_report_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_report_ok, "method 'onOkClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractMaintenaceAlertEditView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above trips on any later call.
    this.target = null;

    target.dateLayout = null;
    target.serviceLayout = null;
    target.tvOdometer = null;
    target.fromDate = null;
    target.toDate = null;
    target.tvServiceLastDate = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the dialog, reachable.
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    serviceDateView.setOnClickListener(null);
    serviceDateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
