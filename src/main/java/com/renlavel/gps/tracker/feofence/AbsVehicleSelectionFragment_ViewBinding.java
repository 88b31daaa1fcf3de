/*
 * Binds the selection fragment's views. The constructor looks up each required view by id in the
 * inflated source and assigns it to the matching fragment field, failing if a view is missing or
 * of the wrong type. unbind nulls those same fields and forgets the target. selectionAdapter and
 * the other non-view fields are untouched, so they must be set elsewhere.
 */
package com.renlavel.gps.tracker.feofence;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class AbsVehicleSelectionFragment_ViewBinding implements Unbinder {
  private AbsVehicleSelectionFragment target;

  /**
   * Must run after the layout is inflated, since every lookup uses ids inside source.
   */
  public AbsVehicleSelectionFragment_ViewBinding(AbsVehicleSelectionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.multiSelected_fragment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save_selected, "field 'btnSave'", Button.class);
    target.btnSelectAll = Utils.findRequiredViewAsType(source, R.id.btn_to_select_all, "field 'btnSelectAll'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_selected_and_dialog, "field 'btnCancel'", Button.class);
    target.btnSee = Utils.findRequiredViewAsType(source, R.id.btn_see, "field 'btnSee'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.vehicle_selection_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsVehicleSelectionFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSave = null;
    target.btnSelectAll = null;
    target.btnCancel = null;
    target.btnSee = null;
    target.toolbar = null;
  }
}
