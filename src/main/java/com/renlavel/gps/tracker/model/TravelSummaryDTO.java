/*
 * Read-only summary record that exposes a vehicle number, an ouid, a vehicle type, a distance as a
 * double and five int counters through getters.
 */
package com.renlavel.gps.tracker.model;

/**
 * Travel summary of one vehicle over a range. Durations are in seconds, the distance in km.
 */
public class TravelSummaryDTO {
    String vehicleNo;
    String ouid;
    String vehicleType;
    double totalDistanceKm;
    /**
     * The four int durations hold whole seconds, so a fraction of a second cannot be stored.
     */
    int startDuration;
    int idleDuration;
    int stopDuration;
    int inactiveDuration;
    /**
     * Number of stops, a count and not a duration.
     */
    int stopCount;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getOuid() {
        return ouid;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public double getTotalDistanceKm() {
        return totalDistanceKm;
    }

    public int getStartDuration() {
        return startDuration;
    }

    public int getIdleDuration() {
        return idleDuration;
    }

    public int getStopDuration() {
        return stopDuration;
    }

    public int getInactiveDuration() {
        return inactiveDuration;
    }

    public int getStopCount() {
        return stopCount;
    }
}
