/*
 * Extends the superclass binding, so super(target, source) binds the inherited views first and
 * then this dialog's type row, title and type spinner are bound. unbind clears these three fields
 * before delegating to the superclass unbind.
 */
package com.renlavel.gps.tracker.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class MaintenanceAlertEditView_ViewBinding extends AbstractMaintenaceAlertEditView_ViewBinding{
  private MaintenanceAlertEditView target;

  public MaintenanceAlertEditView_ViewBinding(MaintenanceAlertEditView target, View source) {
    super(target, source);

    this.target = target;

    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'typeLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'title'", TextView.class);
    target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.spnr_type, "field 'mSpinnerType'", Spinner.class);
  }

  @Override
  public void unbind() {
    MaintenanceAlertEditView target = this.target;
    // A repeated call throws here, before super.unbind runs, so the superclass is unbound only
    // once through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeLayout = null;
    target.title = null;
    target.mSpinnerType = null;

    super.unbind();
  }
}
