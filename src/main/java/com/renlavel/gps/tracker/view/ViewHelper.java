/*
 * One static method that resets a View's alpha, scale, translation, rotation, pivot and animator
 * settings to their defaults.
 */
package com.renlavel.gps.tracker.view;

import android.view.View;

/**
 * Helpers for the views of animated rows.
 */
public class ViewHelper {

  /**
   * Puts back the properties an animation may have changed, so a recycled row that is not
   * animated again shows fully, at its place and size.
   */
  public static void clear(View v) {
    v.setAlpha(1);
    v.setScaleY(1);
    v.setScaleX(1);
    v.setTranslationY(0);
    v.setTranslationX(0);
    v.setRotation(0);
    v.setRotationY(0);
    v.setRotationX(0);
    // The pivot goes to the centre of the measured size; a view not yet measured gets pivot 0,0,
    // and integer division drops a half pixel.
    v.setPivotY(v.getMeasuredHeight() / 2);
    v.setPivotX(v.getMeasuredWidth() / 2);
    v.animate().setInterpolator(null).setStartDelay(0);
  }
}
