/*
 * Shows a full-screen loading overlay with an animated spinner, either in an activity's layout or
 * in a fragment's view, which must contain the views iv_progress_icon and rl_progress_layout. show
 * or showInFragment sizes the icon from the screen, builds a SpinnerDrawable from a scaled bitmap,
 * makes the overlay visible and starts a Timer that redraws the drawable every 80 milliseconds on
 * the UI thread. hide stops that timer and removes the overlay.
 */
package com.renlavel.gps.tracker.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.BaseApplication;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressOverlay {

    int spinnerSize;
    int spinnerScale;

    Timer animationTimer;
    Drawable spinnerDrawable;
    private ImageView progressIcon;
    RelativeLayout progressLayout;
    Activity activity;
    private android.support.v4.app.FragmentActivity fragmentActivity;
    private View fragmentView;

    /**
     * Pairs with show(); this constructor leaves the fragment fields null.
     */
    public ProgressOverlay(Activity activity) {
        this.activity = activity;
    }


    /**
     * Pairs with showInFragment(); this constructor leaves activity null, and show() reads
     * activity.
     */
    public ProgressOverlay(android.support.v4.app.FragmentActivity fragmentActivity, View fragmentView) {
        this.fragmentActivity = fragmentActivity;
        this.fragmentView = fragmentView;
    }

    private Bitmap loadSpinnerBitmap(Resources res) {
        Bitmap bm = null;
        if ("brand_main".equals("brand_one") || "brand_main".equals("brand_two") || "brand_main".equals("brand_three"))
            bm = BitmapFactory.decodeResource(res, R.drawable.loader_icon);
        else
            bm = BitmapFactory.decodeResource(res, R.mipmap.appicon);
        // Scales to a square of spinnerScale pixels, so spinnerScale must be set first, as both
        // show methods do before calling this.
        bm = Bitmap.createScaledBitmap(bm, spinnerScale, spinnerScale, true);
        return bm;
    }

    public void show() {

        progressIcon = activity.findViewById(R.id.iv_progress_icon);
        progressLayout = activity.findViewById(R.id.rl_progress_layout);
        // Clickable so taps on the overlay are consumed and don't reach the views beneath it while
        // loading.
        progressLayout.setClickable(true);
        // spinnerSize sets the square size of the icon view, spinnerScale that of the bitmap drawn
        // inside it.
        spinnerSize = BaseApplication.getLoaderSize((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        spinnerScale = BaseApplication.getLoaderIconSize((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(spinnerSize, spinnerSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressIcon.setLayoutParams(params);
        Bitmap bitmap = loadSpinnerBitmap(activity.getResources());
        spinnerDrawable = new SpinnerDrawable(bitmap, activity);
        progressIcon.setBackgroundDrawable(spinnerDrawable);
        progressLayout.setVisibility(View.VISIBLE);
        // The timer thread can't touch views, so each tick posts to the UI thread; invalidating
        // makes the drawable redraw and advance its highlighted dot.
        animationTimer = new Timer();
        animationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spinnerDrawable.invalidateSelf();
                        progressIcon.setBackgroundDrawable(spinnerDrawable);
                    }
                });
            }
        }, 0, 80);

    }

    // Shows the loader inside the view given to the second constructor
    public void showInFragment() {
        progressIcon = fragmentView.findViewById(R.id.iv_progress_icon);
        progressLayout = fragmentView.findViewById(R.id.rl_progress_layout);
        progressLayout.setClickable(true);
        spinnerSize = BaseApplication.getLoaderSize((WindowManager) fragmentActivity.getSystemService(Context.WINDOW_SERVICE));
        spinnerScale = BaseApplication.getLoaderIconSize((WindowManager) fragmentActivity.getSystemService(Context.WINDOW_SERVICE));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(spinnerSize, spinnerSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressIcon.setLayoutParams(params);
        Bitmap bitmap = loadSpinnerBitmap(fragmentActivity.getResources());
        spinnerDrawable = new SpinnerDrawable(bitmap, fragmentActivity);
        progressIcon.setBackgroundDrawable(spinnerDrawable);
        progressLayout.setVisibility(View.VISIBLE);
        animationTimer = new Timer();
        animationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                fragmentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spinnerDrawable.invalidateSelf();
                        progressIcon.setBackgroundDrawable(spinnerDrawable);
                    }
                });
            }
        }, 0, 80);

    }

    /**
     * Works even before any show call, since both fields are checked for null; a cancelled Timer
     * can't be restarted, so the next show creates a new one.
     */
    public void hide() {
        if (animationTimer != null) {
            animationTimer.cancel();
        }
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);
    }
}
