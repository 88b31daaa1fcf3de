/*
 * Binds the activity's WebView and Toolbar fields by id, throwing if either is missing or of the
 * wrong type. unbind nulls both and throws on a second call.
 */
package com.renlavel.gps.tracker.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class VehicleRCActivity_ViewBinding implements Unbinder {
  private VehicleRCActivity target;

  public VehicleRCActivity_ViewBinding(VehicleRCActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VehicleRCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mToolbar = null;
  }
}
