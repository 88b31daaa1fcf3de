/*
 * Has getters only, so the app reads these values from the server and never builds them; notiTime
 * and address are kept as strings.
 */
package com.renlavel.gps.tracker.model;

/**
 * One notification of a vehicle. type is a NotificationType code; lat and lng are boxed and
 * stay null when the notification has no position.
 */
public class NotificationResponse {
    int type;
    String vehicleNo;
    String notiTime;
    String address;
    /**
     * Check for null before unboxing: assigning a null getLat() or getLng() to a double throws
     * NullPointerException.
     */
    Double lat;
    Double lng;

    public int getType() {
        return type;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getNotiTime() {
        return notiTime;
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
