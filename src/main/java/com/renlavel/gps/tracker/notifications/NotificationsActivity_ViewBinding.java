/*
 * Connects the toolbar and sticky list fields of NotificationsActivity to views in a layout, and
 * clears them again on unbind.
 */
package com.renlavel.gps.tracker.notifications;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view id is missing or has a different type, and names
    // the field in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.stickyList = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'stickyList'", StickyListHeadersListView.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.stickyList = null;
  }
}
