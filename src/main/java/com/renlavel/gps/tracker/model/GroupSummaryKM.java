/*
 * Has getters only; each GroupSummaryKMAdapter row shows one, and a click passes it on.
 */
package com.renlavel.gps.tracker.model;

/**
 * Km run by one vehicle over the chosen range.
 */
public class GroupSummaryKM {
    String vehicleNo;
    double totalDistance;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public double getTotalDistance() {
        return totalDistance;
    }
}
