/*
 * Binds the geofence screen's views. The constructor looks up the toolbar, radius seek bar, name
 * input and its layout, vehicle label and the type and shape spinners by id and assigns them to
 * the activity's fields, failing on a missing or mistyped view. unbind nulls the same fields and
 * drops the target, so a second call throws. Map state, polygonPoints, vehicleIds and the intent
 * are not handled here and need assigning elsewhere.
 */
package com.renlavel.gps.tracker.feofence;

import android.support.annotation.CallSuper;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class AbstractGeofenceActivity_ViewBinding implements Unbinder {
  private AbstractGeofenceActivity target;

  /**
   * Must be called with the activity's inflated layout, before any code that reads these fields,
   * such as readIntentExtras or saveGeofence.
   */
  public AbstractGeofenceActivity_ViewBinding(AbstractGeofenceActivity target, View source) {
    this.target = target;

    target.geofenceToolbar = Utils.findRequiredViewAsType(source, R.id.geofence_map_toolbar, "field 'geofenceToolbar'", Toolbar.class);
    target.radiusSeekBar = Utils.findRequiredViewAsType(source, R.id.radius_seekbar_view, "field 'radiusSeekBar'", SeekBar.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputlayout_view, "field 'textInputLayout'", TextInputLayout.class);
    target.geofenceName = Utils.findRequiredViewAsType(source, R.id.geofence_name_view, "field 'geofenceName'", TextInputEditText.class);
    target.geofenceVehicles = Utils.findRequiredViewAsType(source, R.id.geofence_vehicle_view, "field 'geofenceVehicles'", TextView.class);
    target.geofenceType = Utils.findRequiredViewAsType(source, R.id.geofence_type_view, "field 'geofenceType'", Spinner.class);
    target.geofenceShape = Utils.findRequiredViewAsType(source, R.id.geofence_shape_view, "field 'geofenceShape'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractGeofenceActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.geofenceToolbar = null;
    target.radiusSeekBar = null;
    target.textInputLayout = null;
    target.geofenceName = null;
    target.geofenceVehicles = null;
    target.geofenceType = null;
    target.geofenceShape = null;
  }
}
