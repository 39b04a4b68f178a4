/*
 * Envelope for an API reply: a status flag, a message, a numeric code and a Result payload.
 */
package com.app.education.Modals;

public class Response {
    private boolean status;
    private String msg;
    private int code;
    private Result result;

    public boolean getStatus() {
        return status;
    }

    /**
     * Turns a missing message into an empty string, so callers need no null check.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    /**
     * Boxes the primitive code, so the result is never null and is 0 when unset.
     */
    public Integer getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }
}
