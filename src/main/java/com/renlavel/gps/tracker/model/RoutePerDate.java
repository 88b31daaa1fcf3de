/*
 * Holds one per-date route summary from a reply's routeDataList: start and end coordinates, total
 * km, total running time and a date string.
 */
package com.renlavel.gps.tracker.model;

import com.google.gson.annotations.SerializedName;

public class RoutePerDate {
    /**
     * These are boxed Doubles, so a value missing from the JSON stays null, and unboxing it into a
     * double throws.
     */
    Double endLat;
    Double endLong;
    Double startLat;
    Double startLong;
    Double totalKm;
    Double totalRunningTime;
    /**
     * Pins the JSON key to rDate exactly, whatever naming policy Gson is configured with; getrDate
     * and setrDate follow the field's spelling.
     */
    @SerializedName("rDate")
    String rDate;

    public Double getEndLat() {
        return endLat;
    }

    public Double getEndLong() {
        return endLong;
    }

    public Double getStartLat() {
        return startLat;
    }

    public Double getStartLong() {
        return startLong;
    }

    public Double getTotalKm() {
        return totalKm;
    }

    public Double getTotalRunningTime() {
        return totalRunningTime;
    }

    public String getrDate() {
        return rDate;
    }

    public void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public void setEndLong(Double endLong) {
        this.endLong = endLong;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public void setStartLong(Double startLong) {
        this.startLong = startLong;
    }

    public void setTotalKm(Double totalKm) {
        this.totalKm = totalKm;
    }

    public void setTotalRunningTime(Double totalRunningTime) {
        this.totalRunningTime = totalRunningTime;
    }

    public void setrDate(String rDate) {
        this.rDate = rDate;
    }
}
