/*
 * Binds PasswordChangeView's two image buttons and two text fields from the source view and routes
 * button clicks to onCancelClicked and onOkClicked. The clickable views are kept in cancelView and
 * okView so unbind can remove their listeners after nulling the target's fields.
 */
package com.renlavel.gps.tracker.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class PasswordChangeView_ViewBinding implements Unbinder {
  private PasswordChangeView target;

  private View cancelView;

  private View okView;

  public PasswordChangeView_ViewBinding(final PasswordChangeView target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the error thrown if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.filter_report_cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = Utils.castView(view, R.id.filter_report_cancel, "field 'cancel'", ImageView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_report_ok, "field 'ok' and method 'onOkClicked'");
    target.ok = Utils.castView(view, R.id.filter_report_ok, "field 'ok'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked();
      }
    });
    // The text fields have no click handler, so they are looked up and cast in one step.
    target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordChangeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.ok = null;
    target.tvOld = null;
    target.tvNew = null;

    // Removing the listeners drops their reference to the target along with the view references.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
