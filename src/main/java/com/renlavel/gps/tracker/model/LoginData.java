/*
 * Holds only the token returned by sign-in; it has a getter and no setter.
 */
package com.renlavel.gps.tracker.model;

/**
 * Payload of a successful sign-in.
 */
public class LoginData {
    String token;

    public String getToken() {
        return token;
    }
}
