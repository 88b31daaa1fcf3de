/*
 * Holds the chosen filter as five strings, each with a getter and a setter, so one object can be
 * edited and read back. dateRange, idleRange and reportTypes share their names with
 * IntervalRequest's fields, and vehicleNo matches its vehicleNumber. email has no counterpart
 * there.
 */
package com.renlavel.gps.tracker.model;

/**
 * Filter chosen for a report: range, idle range, report types, vehicle and the e-mail to send it to.
 */
public class ReportFilterObject {
    String dateRange;
    String idleRange;
    String reportTypes;
    String vehicleNo;
    String email;

    public String getDateRange() {
        return dateRange;
    }

    public String getIdleRange() {
        return idleRange;
    }

    public String getReportTypes() {
        return reportTypes;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getEmail() {
        return email;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public void setIdleRange(String idleRange) {
        this.idleRange = idleRange;
    }

    public void setReportTypes(String reportTypes) {
        this.reportTypes = reportTypes;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
