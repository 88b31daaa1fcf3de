/*
 * Binds the geofence list screen. The constructor assigns the toolbar and the sticky list by id
 * and attaches a debounced click listener on the floating add button that calls onFloatBtnclicked.
 * unbind nulls the fields, detaches that listener and forgets the target, so a second call throws.
 */
package com.renlavel.gps.tracker.feofence;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GeofenceNameListActivity_ViewBinding implements Unbinder {
  private GeofenceNameListActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View addGeofenceButton;

  public GeofenceNameListActivity_ViewBinding(final GeofenceNameListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.goefence_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.geofenceStikyList = Utils.findRequiredViewAsType(source, R.id.geofence_name_list_view, "field 'geofenceStikyList'", StickyListHeadersListView.class);
    view = Utils.findRequiredView(source, R.id.add_geofence_floading_btn, "method 'onFloatBtnclicked'");
    addGeofenceButton = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so one burst of taps opens
    // one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatBtnclicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeofenceNameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.geofenceStikyList = null;

    // Removing the listener stops the anonymous class from keeping a reference to the activity
    // after unbind.
    addGeofenceButton.setOnClickListener(null);
    addGeofenceButton = null;
  }
}
