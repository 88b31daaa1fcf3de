// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Polyline (plain Java, no Play services).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polyline on a stand-in GoogleMap. It keeps its values; {@link #remove()} takes it off the map. */
public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    /**
     * Only points, color and width can change here; the SDK Polyline's visibility, geodesic flag,
     * pattern and z-index are not kept.
     */
    private int color;
    private float width;

    /**
     * Made by GoogleMap.addPolyline (not app code): owner is the map's polyline list, which this
     * line joins now and leaves on remove().
     */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        owner.add(this);
    }

    public void remove() {
        owner.remove(this);
    }

    /** A copy, as in the SDK: change it and hand it to setPoints. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "Polyline{points=" + points.size() + ", color=#" + Integer.toHexString(color) + ", width=" + width + "}";
    }
}
