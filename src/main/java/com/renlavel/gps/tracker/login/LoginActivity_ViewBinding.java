/*
 * Wires LoginActivity to its layout: the constructor finds each required view by id, casts it to
 * the field's type and stores it on the activity. It also attaches click listeners that call
 * loginWithFields and showPassword. The submit and show views are kept so unbind can remove their
 * listeners. unbind then clears every bound field and may only be called once.
 */
package com.renlavel.gps.tracker.login;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View submitView;

  private View showView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'mUserName'", AutoCompleteTextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mLogin' and method 'loginWithFields'");
    target.mLogin = Utils.castView(view, R.id.btn_submit, "field 'mLogin'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a quick double tap on submit calls loginWithFields once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.loginWithFields();
      }
    });
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.appNameTxt, "field 'mAppName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'mbtnShow' and method 'showPassword'");
    target.mbtnShow = Utils.castView(view, R.id.btn_show, "field 'mbtnShow'", TextView.class);
    showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.showPassword();
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_view, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mAppName = null;
    target.mbtnShow = null;
    target.checkBox = null;

    submitView.setOnClickListener(null);
    submitView = null;
    showView.setOnClickListener(null);
    showView = null;
  }
}
