/*
 * Keeps the speed and the colours in fields that each setter changes before calling invalidate,
 * and onDraw rebuilds the whole gauge from them on every pass. Everything is sized from the view's
 * width and twice its height. The tremble offset is applied only at draw time and never stored.
 * While tremble is on, onDraw schedules its own next redraw.
 */
package com.renlavel.gps.tracker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Speed gauge: a half-circle dial from 0 to maxSpeed km/h in three ranges (low, medium, high),
 * a needle at the current speed and the speed as text. With tremble on, a moving needle shakes
 * a little around the speed.
 */
public class CustomSpeedView extends View {
    private final int maxSpeed = 120;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dial = new RectF();
    private final Random random = new Random();

    private float speed;
    private boolean withTremble;
    private int lowSpeedColor = Color.GREEN;
    private int mediumSpeedColor = Color.YELLOW;
    private int highSpeedColor = Color.RED;
    private int indicatorColor = Color.DKGRAY;

    public CustomSpeedView(Context context) {
        this(context, null);
    }

    public CustomSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The gauge shows the new speed at once; moveDuration is the time the needle may take to get
     * there, and 0 means no movement at all.
     */
    public void setSpeed(float speed, long moveDuration) {
        // Clamps to 0..maxSpeed: 150 is stored as 120 and -5 as 0, so the needle never passes
        // either end of the dial.
        this.speed = Math.max(0, Math.min(maxSpeed, speed));
        invalidate();
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
        invalidate();
    }

    public void setLowSpeedColor(int color) {
        lowSpeedColor = color;
        invalidate();
    }

    public void setMediumSpeedColor(int color) {
        mediumSpeedColor = color;
        invalidate();
    }

    public void setHighSpeedColor(int color) {
        highSpeedColor = color;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A half circle needs only half its width in height: a 400x150 view gives size min(400,
        // 300) = 300.
        float size = Math.min(getWidth(), getHeight() * 2);
        // With size 300 the arcs are 25 pixels thick.
        float stroke = size / 12;
        // Inset by a full stroke so the thick arc stays inside the square; only the top half of
        // this circle is drawn.
        dial.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Each range takes a third of the 180-degree dial.
        int[] colors = {lowSpeedColor, mediumSpeedColor, highSpeedColor};
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Android angles grow clockwise from three o'clock, so the arcs run 180-240, 240-300
            // and 300-360 degrees across the top, from left to right.
            canvas.drawArc(dial, 180 + 60 * i, 60, false, paint);
        }
        float shown = speed;
        // A needle at 0 never trembles, so a stopped gauge also stops redrawing.
        if (withTremble && speed > 0) {
            // Adds up to plus or minus 2 km/h with a floor of 0: at 50 km/h the needle shows
            // between 48 and 52, and near the top it can pass maxSpeed.
            shown = Math.max(0, speed + (random.nextFloat() - 0.5f) * 4);
            // The next draw picks a new offset and schedules again, so the loop runs about ten
            // times a second until tremble is off or the speed is 0.
            postInvalidateDelayed(100);
        }
        // Maps 0..maxSpeed onto 180..360 degrees: 60 km/h gives 270, straight up.
        double angle = Math.toRadians(180 + 180 * shown / maxSpeed);
        float centre = size / 2;
        // The needle ends two strokes short of the radius, inside the arc.
        float length = centre - stroke * 2;
        paint.setColor(indicatorColor);
        paint.setStrokeWidth(stroke / 3);
        // The sine is negative between 180 and 360 degrees, so the tip lies above the centre.
        canvas.drawLine(centre, centre, centre + (float) (length * Math.cos(angle)), centre + (float) (length * Math.sin(angle)), paint);
        // Paint is shared, so style and width are set again for each element on every draw.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 8);
        // Shows the clamped speed, not the trembled one, rounded: 47.6 prints as "48 km/h".
        canvas.drawText(Math.round(speed) + " km/h", centre, centre - stroke, paint);
    }
}
