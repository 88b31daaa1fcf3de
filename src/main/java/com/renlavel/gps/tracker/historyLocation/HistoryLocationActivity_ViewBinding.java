/*
 * ButterKnife binder for HistoryLocationActivity. The constructor finds open_map in the source
 * view and stores it in the activity's osm field, and throws if the view is absent. unbind clears
 * that field and the target, so a second call throws.
 */
package com.renlavel.gps.tracker.historyLocation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

import org.osmdroid.views.MapView;

public class HistoryLocationActivity_ViewBinding implements Unbinder {
  private HistoryLocationActivity target;

  public HistoryLocationActivity_ViewBinding(HistoryLocationActivity target, View source) {
    this.target = target;

    target.osm = Utils.findRequiredViewAsType(source, R.id.open_map, "field 'osm'", MapView.class);
  }

  @Override
  public void unbind() {
    HistoryLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.osm = null;
  }
}
