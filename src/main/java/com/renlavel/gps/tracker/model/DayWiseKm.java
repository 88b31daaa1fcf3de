/*
 * Has getters only; DayWiseKmListAdapter shows date as text and totalDistance through
 * formatDecimal.
 */
package com.renlavel.gps.tracker.model;

/**
 * Km run by one vehicle on one day.
 */
public class DayWiseKm {
    String date;
    double totalDistance;

    public String getDate() {
        return date;
    }

    public double getTotalDistance() {
        return totalDistance;
    }
}
