/*
 * Each constant wraps one int, and getCode returns that int for comparison with the code on an
 * APIErrorModel.
 */
package com.renlavel.gps.tracker.exception;

/**
 * Error codes that ApiRepository sets on a parsed error, and that BaseTrackerActivity.handleApiError
 * turns into messages: 209 is a wrong user name or password, 208 asks for a new login.
 */
public enum ErrorCode {

    LOGIN_FAILED(209),
    INVALID_REFRESH_TOKEN(208);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
