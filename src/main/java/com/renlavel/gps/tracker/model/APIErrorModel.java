/*
 * Filled from a failed call's body. error and message can only be read, while code has a setter so
 * that an ErrorCode value such as 209 or 208 can replace the server's code.
 */
package com.renlavel.gps.tracker.model;

/**
 * Error body of a failed call, as the server sends it: an error text, a message and a code.
 * ApiRepository.handleError rewrites the code from the error text.
 */
public class APIErrorModel {
    String error;
    String message;
    int code;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
