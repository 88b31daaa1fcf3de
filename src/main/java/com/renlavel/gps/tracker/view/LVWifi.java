/*
 * Draws a Wi-Fi style signal icon in a square whose side is the smaller measured dimension,
 * stacking up to arcCount concentric top arcs and animating how many are visible. The animator run
 * by AnimatedView pushes a float into progress through onUpdate, and on each frame onDraw turns
 * that value into a count of visible arcs. getRepeatMode and getRepeatCount make the animation
 * restart without end. One Paint is shared by every arc, so onDraw switches its style per arc and
 * setViewColor recolours all arcs at once.
 */
package com.renlavel.gps.tracker.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class LVWifi extends AnimatedView {
    private float size = 0;

    private float arcRadius = 0;
    private Paint paint;

    private int arcCount = 4;
    /**
     * Starting at 0.9 means three arcs are drawn before the first animation frame (see the count
     * in onDraw).
     */
    private float progress = 0.9f;


    public LVWifi(Context context) {
        this(context, null);
    }

    public LVWifi(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVWifi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }



    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onRepeat(Animator animation) {
    }

    @Override
    protected void onUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values.
        this.progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getStyle() {
        // Puts progress back to its start value and schedules a redraw before returning the repeat
        // constant.
        this.progress = 0.9f;
        postInvalidate();
        return ValueAnimator.RESTART;
    }

    @Override
    protected int getRepeatMode() {
        return ValueAnimator.RESTART;
    }

    @Override
    protected int getRepeatCount() {
        return ValueAnimator.INFINITE;
    }

    @Override
    protected void prepareAnimation() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // shift the drawing down
        canvas.translate(0, size / arcCount);

        // Stroke width is size/32; for size 80 each arc line is 2.5 px wide.
        paint.setStrokeWidth(size / arcCount / 2 / 2 / 2);

        // number of arcs to show, taken from the fractional part of the scaled progress
        int shownCount = (int) ((this.progress * arcCount - (int) (this.progress * arcCount)) * arcCount) + 1;
        // Each arc is inset size/8 further than the one before; for size 80, arc 0 spans 0..80 and
        // arc 3 spans 30..50.
        float space = size / 2 / arcCount;
        for (int i = 0; i < arcCount; i++) {
            // Skips outer arcs first, so the inner ones stay visible: with 3 shown, i=0 is skipped
            // and i=1..3 are drawn.
            if (i < arcCount - shownCount) {
                continue;
            }
            float currSpace = i * space;
            RectF rect = new RectF(currSpace, currSpace, size - currSpace, size - currSpace);
            if (i < arcCount - 1) {
                paint.setStyle(Paint.Style.STROKE);
                // A start of -135 degrees sweeping 90 clockwise covers the top quarter, from
                // upper-left to upper-right.
                canvas.drawArc(rect, -135, 90, false, paint);
            } else {
                // The innermost arc is drawn as a filled wedge joined to the centre, not as a
                // line.
                paint.setStyle(Paint.Style.FILL);
                canvas.drawArc(rect, -135, 90, true, paint);
            }
        }
        canvas.restore();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a measured 120x80 gives size 80, keeping the drawing square.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            size = getMeasuredHeight();
        } else {
            size = getMeasuredWidth();
        }
        arcRadius = dpToPx(1);
    }

    public void setViewColor(int color){
        // postInvalidate lets this be called from a thread other than the UI thread.
        this.paint.setColor(color);
        postInvalidate();
    }
}
