/*
 * Binds the coordinator layout of AbstractMaintenaceAlertActivity, failing if the view is missing
 * or has another type. unbind clears the field and sets target to null, so a second unbind throws.
 */
package com.renlavel.gps.tracker.maintenance;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class AbstractMaintenaceAlertActivity_ViewBinding implements Unbinder {
  private AbstractMaintenaceAlertActivity target;

  public AbstractMaintenaceAlertActivity_ViewBinding(AbstractMaintenaceAlertActivity target,
      View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AbstractMaintenaceAlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
  }
}
