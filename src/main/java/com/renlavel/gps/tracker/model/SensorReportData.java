/*
 * Exposes four strings through getters only: the added time, the address, the client username and
 * the type, all null unless filled from outside the class.
 */
package com.renlavel.gps.tracker.model;

/**
 * One sensor event. type is a SensorType constant name.
 */
public class SensorReportData {
    String added;
    String address;
    String clientUsername;
    String type;

    public String getAdded() {
        return added;
    }

    public String getAddress() {
        return address;
    }

    public String getClientUsername() {
        return clientUsername;
    }

    public String getType() {
        return type;
    }
}
