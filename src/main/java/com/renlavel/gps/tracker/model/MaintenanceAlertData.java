/*
 * Carries service alerts in both directions. serviceEntityId and uiValue have getters only, so
 * they come from the server, while vehicleOuid has a setter only and is supplied by the app. The
 * three dates stay strings, so comparing them needs parsing first.
 */
package com.renlavel.gps.tracker.model;

/**
 * One service alert of a vehicle. code is a MaintenanceType code and uiValue its label; dates are
 * "dd/MM/yyyy".
 */
public class MaintenanceAlertData {
    String serviceEntityId;
    String vehicleOuid;
    /**
     * code and uiValue describe the same service type, but setCode changes only the code, so
     * uiValue keeps whatever label it had before.
     */
    int code;
    String uiValue;
    String startDate;
    String dueDate;
    String lastServiceDate;
    /**
     * A long, so readings above the int limit of 2147483647 still fit.
     */
    long lastOdometerReading;

    public String getServiceEntityId() {
        return serviceEntityId;
    }

    public int getCode() {
        return code;
    }

    public String getUiValue() {
        return uiValue;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getLastServiceDate() {
        return lastServiceDate;
    }

    public long getLastOdometerReading() {
        return lastOdometerReading;
    }

    public void setVehicleOuid(String vehicleOuid) {
        this.vehicleOuid = vehicleOuid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setLastServiceDate(String lastServiceDate) {
        this.lastServiceDate = lastServiceDate;
    }

    public void setLastOdometerReading(long lastOdometerReading) {
        this.lastOdometerReading = lastOdometerReading;
    }
}
