/*
 * Has four String setters and no getters, so nothing in the app reads these values back through
 * this class. dateRange, idleRange and reportTypes share their names with ReportFilterObject.
 */
package com.renlavel.gps.tracker.model;

/**
 * Body of the status report request.
 */
public class IntervalRequest {
    String reportTypes;
    String dateRange;
    String idleRange;
    String vehicleNumber;

    public void setReportTypes(String reportTypes) {
        this.reportTypes = reportTypes;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public void setIdleRange(String idleRange) {
        this.idleRange = idleRange;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
