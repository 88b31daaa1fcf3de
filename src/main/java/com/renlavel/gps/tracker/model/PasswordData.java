/*
 * All three values are plain Strings. oldPassword can be set but not read back, while newPassword
 * and confirmPassword both have getters, so a caller can compare the pair before sending.
 */
package com.renlavel.gps.tracker.model;

/**
 * Values of the change-password form.
 */
public class PasswordData {
    String oldPassword;
    String newPassword;
    String confirmPassword;

    public String getNewPassword() {
        return newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
