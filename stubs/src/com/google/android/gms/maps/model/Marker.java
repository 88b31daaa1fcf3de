// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Marker (plain Java, no Play services).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/**
 * A marker on a stand-in GoogleMap. It keeps its values; {@link #remove()} takes it off the map.
 * Equality is identity, so it works as a map key (maps-utils keys its marker maps by Marker).
 */
public final class Marker {
    private final GoogleMap map;
    private final List<Marker> owner;
    private LatLng position;
    /**
     * Title, snippet and anchor are final here, unlike the SDK Marker, which has setTitle,
     * setSnippet and setAnchor; they keep the values that addMarker got from MarkerOptions.
     */
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private float rotation;
    private boolean visible = true;
    private Object tag;
    private boolean infoWindowShown;
    private boolean removed;

    /**
     * Made by GoogleMap.addMarker (not app code): owner is the map's marker list, which this marker
     * joins now and leaves on remove().
     */
    public Marker(GoogleMap map, MarkerOptions options, List<Marker> owner) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.map = map;
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.rotation = options.getRotation();
        owner.add(this);
    }

    public void remove() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            owner.remove(this);
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latlng) {
        if (latlng == null) {
            throw new NullPointerException("latlng cannot be null - a position is required.");
        }
        this.position = latlng;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
        this.icon = iconDescriptor;
    }

    /** Stand-in accessor (the SDK has only setIcon): the current icon. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Stand-in accessor: the anchor from MarkerOptions.anchor, (0.5, 1) by default. */
    public float getAnchorU() {
        return anchorU;
    }

    /** Stand-in accessor: see {@link #getAnchorU()}. */
    public float getAnchorV() {
        return anchorV;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Only one info window is open on a map, so any other marker's closes. The map's
     * InfoWindowAdapter is asked for the window (getInfoWindow, then getInfoContents when that
     * gives null), as the SDK does when it draws it.
     */
    public void showInfoWindow() {
        if (removed || !visible) {
            return;
        }
        for (Marker other : owner) {
            if (other != this) {
                other.infoWindowShown = false;
            }
        }
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        // The view the adapter returns is dropped, and nothing is drawn.
        if (adapter != null && adapter.getInfoWindow(this) == null) {
            adapter.getInfoContents(this);
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", tag=" + tag + "}";
    }
}
