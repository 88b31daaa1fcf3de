/*
 * ButterKnife binder for HomeActivity. The constructor looks up my_toolbar and tv_app_version in
 * the source view and writes them into mToolbar and appVersionName, and throws if either is
 * missing or of the wrong type. unbind nulls both fields and the stored target, so a second call
 * throws.
 */
package com.renlavel.gps.tracker.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.appVersionName = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'appVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.appVersionName = null;
  }
}
