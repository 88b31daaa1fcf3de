/*
 * Both getters return the same field, so either gives null when the reply carried no display_name.
 */
package com.renlavel.gps.tracker.model;

/**
 * Reverse-geocode reply. Only display_name, the full address line, is read.
 */
public class AddressResponseModel {
    String display_name;

    public String getDisplay_name() {
        return display_name;
    }

    /**
     * The address shown for a position: the reply's display name.
     */
    public String getAddressFromResponse() {
        return display_name;
    }
}
