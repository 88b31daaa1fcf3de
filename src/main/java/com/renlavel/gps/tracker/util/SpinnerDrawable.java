/*
 * Draws a loading indicator: a bitmap with eight dots around it, one of them white, and the white
 * position moves one step each time draw runs. All sizes are fractions of
 * BaseApplication.getDensityDpi, so the spinner scales with the device.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.BaseApplication;

public class SpinnerDrawable extends Drawable {

    int frame = 0;
    Bitmap bitmap = null;
    Context context;
    int ringPadding;
    int ringRadius;
    int dotRadius;
    int dotOffset;

    public SpinnerDrawable() {

    }

    public SpinnerDrawable(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.context = context;
        int screenSize = BaseApplication.getDensityDpi((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE));
        // Sizes are fractions of the screen size. For 1080 this gives ring radius 180, dot radius
        // 22, padding 56 and offset 11, since the casts truncate.
        ringRadius = (int) (screenSize * 0.167);
        dotRadius = (int) (screenSize * 0.021);
        ringPadding = (int) (screenSize * 0.0525);
        dotOffset = (int) (screenSize * 0.0109);
    }

    @Override
    public void draw(Canvas canvas) {
        // The ring is centered at (ringRadius, ringRadius) with radius four fifths of ringRadius;
        // with ringRadius 180 that radius is 144, and offset is (180 - 144) / 2 = 18.
        int x0 = ringRadius, y0 = ringRadius, dotSize = dotRadius;
        Paint paint = new Paint();
        int size = Math.min(x0, y0) * 4 / 5;
        int offset = Math.abs(Math.min(x0, y0) - size) / 2;
        // frame runs 1 through 8 and then back to 0, one step per draw.
        frame = frame >= 8 ? 0 : frame + 1;
        canvas.drawBitmap(bitmap, ringPadding, ringPadding, paint);
        for (int i = 0; i < 8; i++) {
            if (frame == i)
                paint.setColor(Color.parseColor("#ffffff"));
            else
                paint.setColor(context.getResources().getColor(R.color.loader_dot));
            double cycle = ((i * 2.0 * Math.PI) / 8.0);
            // Dot i sits at angle i times 45 degrees; for i = 0 with the numbers above, x = 324
            // and y = 180, drawn at 324 - 18 + 11 = 317 and 180 - 18 + 11 = 173.
            final int x = (int) Math.round(x0 + size * Math.cos(cycle));
            final int y = (int) Math.round(y0 + size * Math.sin(cycle));
            canvas.drawCircle((x - offset + dotOffset), (y - offset + dotOffset), dotSize, paint);
        }
    }


    /**
     * Alpha and color filters are ignored, and the drawable always reports itself as translucent.
     */
    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


}
