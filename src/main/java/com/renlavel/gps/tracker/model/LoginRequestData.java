/*
 * Has setters only: the app fills username and password before sending, and nothing reads them
 * back through this class.
 */
package com.renlavel.gps.tracker.model;

/**
 * Body of the sign-in request.
 */
public class LoginRequestData {
    String username;
    String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
