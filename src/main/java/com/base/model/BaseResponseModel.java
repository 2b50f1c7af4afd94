package com.base.model;

/**
 * Envelope of every server reply. The fields are named as the JSON keys: status 1 means success,
 * code 108 means the session ended and 109 that the user is already logged in elsewhere, and
 * message is the text to show.
 */
public class BaseResponseModel {

    private int status;
    private int code;
    private String message;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
