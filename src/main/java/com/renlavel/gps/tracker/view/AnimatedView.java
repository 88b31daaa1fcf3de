/*
 * Provides a custom View base whose subclasses drive their drawing from a linear ValueAnimator
 * running from 0 to 1. Subclasses supply the repeat count, repeat mode and style, and receive each
 * frame through onUpdate and each cycle boundary through onRepeat. init runs from the constructor
 * chain, so it executes before any subclass field initializers or constructor bodies run.
 * restartAnimator is the entry point: it stops any current animator, then builds and starts a new
 * one, calling prepareAnimation just before start.
 */
package com.renlavel.gps.tracker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public abstract class AnimatedView extends View {
    /**
     * Replaced with a new instance on each restart, and null until restartAnimator first runs,
     * which stopAnimator checks for.
     */
    public ValueAnimator animator;

    protected abstract int getRepeatCount();

    protected abstract int getRepeatMode();

    protected abstract void onRepeat(Animator animation);

    protected abstract void onUpdate(ValueAnimator animation);

    protected abstract void prepareAnimation();

    protected abstract int getStyle();

    protected abstract void init();

    public AnimatedView(Context context) {
        this(context, null);
    }

    public AnimatedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds a fresh animator on each call, so listeners never pile up on one instance.
     */
    private ValueAnimator runAnimator(float start, float end, long duration) {

        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(getRepeatCount());
        // Repeat modes other than RESTART or REVERSE leave the animator's default mode in place.
        if (ValueAnimator.RESTART == getRepeatMode()) {
            animator.setRepeatMode(ValueAnimator.RESTART);
        } else if (ValueAnimator.REVERSE == getRepeatMode()) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onUpdate(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            // Only repeat events are forwarded; start and end go to the default handlers with no
            // subclass hook.
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                onRepeat(animation);
            }
        });

        if (!animator.isRunning()) {
            prepareAnimation();
            animator.start();
        }
        return animator;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation; e.g. 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px.
     */
    public int dpToPx(final float dp) {
        return (int) (dp * this.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void stopAnimator() {
        if (null != animator) {
            // clearAnimation affects only the View's own Animation, not this ValueAnimator, which
            // the calls below stop.
            clearAnimation();
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();
            if (getStyle() == 0) {
                animator.setRepeatCount(0);
                animator.cancel();
                animator.end();
            }
        }
    }

    public void restartAnimator(int duration) {
        stopAnimator();
        // Duration is in milliseconds, and the animated value always runs from 0 to 1, so
        // subclasses scale it themselves in onUpdate.
        runAnimator(0f, 1f, duration);
    }


}
