// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Circle (plain Java, no Play services).
package com.google.android.gms.maps.model;

import java.util.List;

/** A circle on a stand-in GoogleMap (radius in metres). {@link #remove()} takes it off the map. */
public final class Circle {
    private final List<Circle> owner;
    /**
     * Only the radius can change here, unlike the SDK Circle, which also has setters for the
     * centre, stroke, fill, visibility and tag.
     */
    private final LatLng center;
    private double radius;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;

    /**
     * Made by GoogleMap.addCircle (not app code): owner is the map's circle list, which this circle
     * joins now and leaves on remove().
     */
    public Circle(CircleOptions options, List<Circle> owner) {
        if (options.getCenter() == null) {
            throw new NullPointerException("center must not be null.");
        }
        this.owner = owner;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        owner.add(this);
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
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

    @Override
    public String toString() {
        return "Circle{center=" + center + ", radius=" + radius + "}";
    }
}
