/*
 * Plain holder for a date range string and a vehicle name, filled together by the two-argument
 * constructor.
 */
package com.renlavel.gps.tracker.model;

/**
 * Filter of the route and km screens: a date range and the vehicle it is for.
 */
public class RouteFilterObject {
    String dateRange;
    String vehicleName;

    /**
     * Leaves both fields null until setDateRange or a field assignment fills them.
     */
    public RouteFilterObject() {
    }

    public RouteFilterObject(String dateRange, String vehicleName) {
        this.dateRange = dateRange;
        this.vehicleName = vehicleName;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }
}
