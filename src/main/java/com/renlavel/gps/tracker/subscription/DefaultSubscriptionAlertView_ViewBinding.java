/*
 * Binds the alert dialog's close button and message view, and routes clicks on the button to
 * onCloseClicked. The button view is kept in closeButtonView so that unbind can detach its
 * listener as well as clear the fields.
 */
package com.renlavel.gps.tracker.subscription;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class DefaultSubscriptionAlertView_ViewBinding implements Unbinder {
  private DefaultSubscriptionAlertView target;

  private View closeButtonView;

  public DefaultSubscriptionAlertView_ViewBinding(final DefaultSubscriptionAlertView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'close' and method 'onCloseClicked'");
    target.close = Utils.castView(view, R.id.btn_close, "field 'close'", Button.class);
    closeButtonView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap runs onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultSubscriptionAlertView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.tvMsg = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
