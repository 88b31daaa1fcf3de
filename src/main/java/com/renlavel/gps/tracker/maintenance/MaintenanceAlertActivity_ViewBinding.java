/*
 * Extends the parent binding, so coordinatorLayout is bound first. It then binds the toolbar and
 * sends fab clicks to showAddDialog through ButterKnife's debouncing listener. unbind releases its
 * own references and the click listener before calling the parent's unbind. A second call throws.
 */
package com.renlavel.gps.tracker.maintenance;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class MaintenanceAlertActivity_ViewBinding extends AbstractMaintenaceAlertActivity_ViewBinding {
  private MaintenanceAlertActivity target;

  private View fabView;

  public MaintenanceAlertActivity_ViewBinding(final MaintenanceAlertActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.maintenance_fab, "method 'showAddDialog'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAddDialog();
      }
    });
  }

  @Override
  public void unbind() {
    MaintenanceAlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // The listener is removed because it holds a reference to the activity.
    fabView.setOnClickListener(null);
    fabView = null;

    super.unbind();
  }
}
