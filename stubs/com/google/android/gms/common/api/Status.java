// Stand-in for Play services' Status: a status code and its message.
package com.google.android.gms.common.api;

/**
 * Serializable here; Play services makes Status Parcelable.
 */
public class Status implements java.io.Serializable {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
