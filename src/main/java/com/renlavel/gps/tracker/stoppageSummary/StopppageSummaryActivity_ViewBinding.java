/*
 * Looks up the toolbar and list views of StopppageSummaryActivity by id and assigns them to its
 * fields, and unbind clears them again.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class StopppageSummaryActivity_ViewBinding implements Unbinder {
  private StopppageSummaryActivity target;

  public StopppageSummaryActivity_ViewBinding(StopppageSummaryActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is absent or the view is of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stoppage_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StopppageSummaryActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
