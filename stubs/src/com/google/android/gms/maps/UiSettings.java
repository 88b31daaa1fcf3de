// Stand-in for the Google Maps SDK class com.google.android.gms.maps.UiSettings (plain Java, no Play services).
package com.google.android.gms.maps;

/** The map's UI switches that the app sets. */
public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
