/*
 * Binds the activity's toolbar from the given root view into mToolbar and clears it again on
 * unbind. A missing my_toolbar view makes binding fail, and a second unbind throws because target
 * is nulled the first time.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class DefaultVehicleListActivity_ViewBinding implements Unbinder {
  private DefaultVehicleListActivity target;

  public DefaultVehicleListActivity_ViewBinding(DefaultVehicleListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DefaultVehicleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
