/*
 * Built by the app for a lock or unlock request. All three fields are strings, and they have
 * getters so that ApiRepository can copy them into the query parameters.
 */
package com.renlavel.gps.tracker.model;

/**
 * A lock or unlock command for one vehicle; ApiRepository sends it as query parameters.
 */
public class LockData {
    String ouid;
    String medium;
    String requestType;

    public String getOuid() {
        return ouid;
    }

    public String getMedium() {
        return medium;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
