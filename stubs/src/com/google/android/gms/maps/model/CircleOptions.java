// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.CircleOptions (plain Java, no Play services).
package com.google.android.gms.maps.model;

/**
 * What GoogleMap.addCircle builds a Circle from. Radius is in metres. Defaults as in the SDK: black
 * 10 px stroke, transparent fill.
 */
public final class CircleOptions {
    /**
     * Unlike the SDK options, this class has no z-index, visibility, clickability or stroke
     * pattern to set.
     */
    private LatLng center;
    private double radius;
    private float strokeWidth = 10.0f;
    private int strokeColor = 0xff000000;
    private int fillColor = 0x00000000;

    public CircleOptions() {
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }
}
