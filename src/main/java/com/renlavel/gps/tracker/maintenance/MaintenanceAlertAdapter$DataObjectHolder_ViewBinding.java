/*
 * Fills the five view fields of a list row holder from its inflated layout. DataObjectHolder's
 * constructor triggers this through ButterKnife.bind. Each lookup fails if the id is missing or
 * the view has another type. unbind sets all five fields to null and throws if it is called a
 * second time.
 */
package com.renlavel.gps.tracker.maintenance;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class MaintenanceAlertAdapter$DataObjectHolder_ViewBinding implements Unbinder {
  private MaintenanceAlertAdapter.DataObjectHolder target;

  public MaintenanceAlertAdapter$DataObjectHolder_ViewBinding(
      MaintenanceAlertAdapter.DataObjectHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'status'", ImageView.class);
    // These are the two layers the swipe callback separates: only the foreground moves, and the
    // background stays in place beneath it.
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", RelativeLayout.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MaintenanceAlertAdapter.DataObjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.date = null;
    target.status = null;
    target.viewForeground = null;
    target.viewBackground = null;
  }
}
