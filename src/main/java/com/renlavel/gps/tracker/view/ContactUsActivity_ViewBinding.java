/*
 * Assigns the activity's toolbar from source when constructed and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.renlavel.gps.tracker.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

/**
 * The id my_toolbar must exist in activity_contact_us.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as used, so only the first unbind gets past the check
    // above.
    this.target = null;

    target.mToolbar = null;
  }
}
