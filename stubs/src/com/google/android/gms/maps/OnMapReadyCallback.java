// Stand-in for the Google Maps SDK interface com.google.android.gms.maps.OnMapReadyCallback (plain Java, no Play services).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
