// Stand-in for the Google Maps SDK class com.google.android.gms.maps.UiSettings (plain Java, no Play services).
package com.google.android.gms.maps;

/** The map's UI switches that the app sets; the stand-in draws no controls, so none is kept. */
public final class UiSettings {
    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
