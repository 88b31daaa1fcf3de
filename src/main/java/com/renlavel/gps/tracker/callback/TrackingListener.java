/*
 * Listener for a device's location updates, given both as text and as coordinates, and for
 * messages.
 */
package com.renlavel.gps.tracker.callback;

public interface TrackingListener
{
    void onLocationUpdate(long deviceId, String plateNumber, String speed, String latLng, String mileage , double lat, double lng);
    void onMessage(CharSequence message);
}
