/*
 * Renders a map marker icon to a Bitmap by filling an inflated layout with a label, an image and a
 * rotation, measuring it at its natural size, laying it out and drawing it onto a transparent
 * ARGB_8888 canvas. bindViews must be called first, since it supplies the container and the text
 * and image views that every render uses. Each call reuses the same views, so text and visibility
 * from one call carry over to the next unless changed.
 */
package com.renlavel.gps.tracker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitracker.gps.R;

public class MarkerIconFactory {

    private final Context context;
    private ViewGroup container;
    private TextView textView;
    private ImageView imageView;

    public MarkerIconFactory(Context context) {
        this.context = context;
    }


    private void measureContainer(View view) {
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);
    }

    private Bitmap drawToBitmap() {
        measureContainer(container);

        int w = container.getMeasuredWidth();
        int h = container.getMeasuredHeight();

        // Without a label the icon is made square from the height; e.g. a measured 40x60 container
        // is laid out and drawn as 60x60.
        if (textView.getVisibility() == View.GONE) w = h;

        container.layout(0, 0, w, h);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        container.draw(canvas);

        return bitmap;
    }

    public Bitmap createIcon(CharSequence label) {

        // Leaves the text view's visibility as it is, so a label set here stays hidden if an
        // earlier call hid the text view.
        if (textView != null)
            textView.setText(label);

        return drawToBitmap();

    }

    public Bitmap createIcon(CharSequence label, int icon, int rotation) {

        if (textView != null && label != null) {

            textView.setText(label);
            textView.setVisibility(View.VISIBLE);

        } else {
            textView.setVisibility(View.GONE);
        }

        imageView.setImageResource(icon);
        imageView.setRotation(rotation);

        return drawToBitmap();

    }

    public void bindViews(ViewGroup parentView) {
        container = parentView;
        textView = container.findViewById(R.id.tv_number);
        imageView = container.findViewById(R.id.iv_marker);
    }

}
