/*
 * Carries a vehicle number, a parked flag, a medium and a notification type through its setters;
 * parked stays false and the three strings stay null until set.
 */
package com.renlavel.gps.tracker.model;

/**
 * Body of the sensor-mode request, e.g. turning parking mode on for a vehicle.
 */
public class SensorDTO {
    String vehicleNo;
    boolean parked;
    String medium;
    String notificationType;

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setParked(boolean parked) {
        this.parked = parked;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }
}
