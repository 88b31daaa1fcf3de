/*
 * Inherits the type, vehicle, time, address and position; overSpeed is a String, so a reader must
 * parse any number in it.
 */
package com.renlavel.gps.tracker.model;

/**
 * A pushed notification: a NotificationResponse plus the text and the speed of an overspeed alert.
 */
public class NotificationData extends NotificationResponse {
    String message;
    String overSpeed;

    public String getMessage() {
        return message;
    }

    public String getOverSpeed() {
        return overSpeed;
    }
}
