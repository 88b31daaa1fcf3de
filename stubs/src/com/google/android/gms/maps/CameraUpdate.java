// Stand-in for the Google Maps SDK class com.google.android.gms.maps.CameraUpdate (plain Java, no Play services).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move made by {@link CameraUpdateFactory}; GoogleMap works out the new camera from it. */
public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    private CameraUpdate(LatLng target, Float zoom, CameraPosition position, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    static CameraUpdate toTarget(LatLng target, Float zoom) {
        return new CameraUpdate(target, zoom, null, null, 0);
    }

    static CameraUpdate toPosition(CameraPosition position) {
        return new CameraUpdate(null, null, position, null, 0);
    }

    static CameraUpdate toBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, null, null, bounds, padding);
    }

    /** The camera after this update, from the current one on a view of width x height px (zoom not yet clamped). */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null) {
            return position;
        }
        if (bounds != null) {
            return fit(bounds, padding, width, height);
        }
        return new CameraPosition(target, zoom != null ? zoom : current.zoom, current.tilt, current.bearing);
    }

    /**
     * Centres the bounds (in projected space) and takes the largest zoom that fits them inside the
     * view less the padding on each side; bearing and tilt become 0, as in the SDK. A single point
     * gives an infinite zoom, which the map clamps to its maximum.
     */
    private static CameraPosition fit(LatLngBounds bounds, int padding, int width, int height) {
        // Fits against the width and height handed in and does not throw before layout, unlike the
        // SDK, whose newLatLngBounds(bounds, padding) update throws IllegalStateException until
        // the map has a size.
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0; // crosses the 180th meridian
        }
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        double spanX = east - west;
        double spanY = south - north;
        double usableWidth = Math.max(1, width - 2 * padding);
        double usableHeight = Math.max(1, height - 2 * padding);
        double zoomX = spanX > 0 ? log2(usableWidth / (spanX * Projection.TILE_SIZE)) : Double.POSITIVE_INFINITY;
        double zoomY = spanY > 0 ? log2(usableHeight / (spanY * Projection.TILE_SIZE)) : Double.POSITIVE_INFINITY;
        LatLng center = new LatLng(Projection.latitudeOf((north + south) / 2.0),
                Projection.longitudeOf((west + east) / 2.0));
        return new CameraPosition(center, (float) Math.min(zoomX, zoomY), 0.0f, 0.0f);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
