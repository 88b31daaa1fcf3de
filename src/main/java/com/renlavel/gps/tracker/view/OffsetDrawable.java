/*
 * Wraps another Drawable and draws it shifted vertically, reporting the wrapped drawable's
 * intrinsic size; alpha and colour filter calls are ignored.
 */
package com.renlavel.gps.tracker.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class OffsetDrawable extends Drawable {
  private final Drawable drawable;

  public OffsetDrawable(Drawable d) {
    this.drawable = d;
  }

  @Override public void draw(Canvas canvas) {
    int centerY = canvas.getHeight() / 2;
    int originalCenterY = drawable.getIntrinsicHeight() / 2;
    // Example: a 100 px canvas and a 40 px intrinsic height give -50 + 20 + 10 = -20, moving the
    // drawing up 20 px.
    int offset = -centerY + originalCenterY + 10;

    // save and restore keep the translation from affecting later drawing on the same canvas.
    canvas.save();
    canvas.translate(0, offset);
    drawable.draw(canvas);
    canvas.restore();
  }

  @Override public void setAlpha(int alpha) {
    // Do nothing
  }

  @Override public void setColorFilter(ColorFilter cf) {
    // Do nothing
  }

  @Override public int getIntrinsicHeight() {
    return drawable.getIntrinsicHeight();
  }

  @Override public int getIntrinsicWidth() {
    return drawable.getIntrinsicWidth();
  }

  @Override public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }
}
