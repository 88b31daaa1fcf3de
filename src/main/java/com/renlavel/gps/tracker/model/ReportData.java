/*
 * A read-only row with getters only. Times and addresses are strings, and the getter of sPoi is
 * named getsPoi. distance is a double in km.
 */
package com.renlavel.gps.tracker.model;

/**
 * One row of the status report. vehicleStatus is a VehicleStatus UI value, distance is in km and
 * duration in seconds.
 */
public class ReportData {
    String startDateTime;
    String endDateTime;
    String startAddress;
    String endAddress;
    String sPoi;
    String vehicleStatus;
    double distance;
    /**
     * A count of seconds, so 3725 means 1 h 2 min 5 s.
     */
    int duration;
    String time;

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getsPoi() {
        return sPoi;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getTime() {
        return time;
    }
}
