/*
 * Describes one stop on a route with its arrival, departure and halt times, the gap from the
 * previous stop and the average speed. Stops are numbered in sequence through a counter shared by
 * every instance. Call resetIndex before numbering a new list, then call setIndex once per stop,
 * in order.
 */
package com.renlavel.gps.tracker.model;

public class StoppageModel {
    int number;
    String poi;
    String arrivalTime;
    String departureTime;
    String stoppageHaltTime;
    String durationFromPrevious;
    String distanceFromPrevious;
    int averageSpeed;
    /**
     * Static, so every instance shares this one counter.
     */
    static int index = 0;

    public static void resetIndex() {
        index = 0;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDistanceFromPrevious() {
        return distanceFromPrevious;
    }

    public String getDurationFromPrevious() {
        return durationFromPrevious;
    }

    /**
     * Returns the shared counter, not this stop's own number: after two stops are numbered it
     * returns 2 on both, so use getNumber for a stop's position.
     */
    public int getIndex() {
        return index;
    }

    public int getNumber() {
        return number;
    }

    public String getPoi() {
        return poi;
    }

    public String getStoppageHaltTime() {
        return stoppageHaltTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDistanceFromPrevious(String distanceFromPrevious) {
        this.distanceFromPrevious = distanceFromPrevious;
    }

    public void setDurationFromPrevious(String durationFromPrevious) {
        this.durationFromPrevious = durationFromPrevious;
    }

    /**
     * Pre-increments the shared counter and copies it into this stop's number. After resetIndex,
     * calling this on stop A and then stop B gives A number 1 and B number 2; skipping the reset
     * makes numbering continue from the last value.
     */
    public void setIndex() {
        this.index = ++index;
        this.number = index;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setStoppageHaltTime(String stoppageHaltTime) {
        this.stoppageHaltTime = stoppageHaltTime;
    }
}
