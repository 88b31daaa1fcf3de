/*
 * Has getters only, so instances come filled from a parsed reply; the list is handed out as
 * stored, not copied.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

/**
 * One client with the user names of its transporters.
 */
public class ClientTransporterData {
    String clientUsername;
    List<String> transporterUsernames;

    public String getClientUsername() {
        return clientUsername;
    }

    public List<String> getTransporterUsernames() {
        return transporterUsernames;
    }
}
