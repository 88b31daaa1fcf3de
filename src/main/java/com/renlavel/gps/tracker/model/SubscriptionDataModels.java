/*
 * Read-only pair of a message text and a closed flag; the flag reads false unless filled from
 * outside the class.
 */
package com.renlavel.gps.tracker.model;

/**
 * One subscription notice. applicationClosed means the app may not be used until it is paid.
 */
public class SubscriptionDataModels {
    String message;
    boolean applicationClosed;

    public String getMessage() {
        return message;
    }

    public boolean isApplicationClosed() {
        return applicationClosed;
    }
}
