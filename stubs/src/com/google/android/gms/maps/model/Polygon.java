// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Polygon (plain Java, no Play services).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polygon on a stand-in GoogleMap. It keeps its values; {@link #remove()} takes it off the map. */
public final class Polygon {
    private final List<Polygon> owner;
    /**
     * All values are final, unlike the SDK Polygon, which has setPoints, setFillColor and the
     * like; this one keeps what addPolygon gave it.
     */
    private final List<LatLng> points;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final boolean geodesic;

    /**
     * Made by GoogleMap.addPolygon (not app code): owner is the map's polygon list, which this
     * polygon joins now and leaves on remove().
     */
    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.geodesic = options.isGeodesic();
        owner.add(this);
    }

    public void remove() {
        owner.remove(this);
    }

    /** A copy of the outline, in the order given (not closed). */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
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

    public boolean isGeodesic() {
        return geodesic;
    }

    @Override
    public String toString() {
        return "Polygon{points=" + points.size() + ", fill=#" + Integer.toHexString(fillColor) + "}";
    }
}
