/*
 * All four fields are strings with getters only, so they come from the reply; added and result
 * stay as text and are not parsed here.
 */
package com.renlavel.gps.tracker.model;

/**
 * One lock or unlock command in a vehicle's lock history. requestType is "LOCK" or "UNLOCK".
 */
public class LockHistoryDTO {
    String vehicleNo;
    String added;
    String result;
    String requestType;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getAdded() {
        return added;
    }

    public String getResult() {
        return result;
    }

    public String getRequestType() {
        return requestType;
    }
}
