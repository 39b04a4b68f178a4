// Stand-in for Play Billing's BillingResult: a response code.
package com.android.billingclient.api;

public class BillingResult {
    public int a;

    /**
     * The debugMessage is dropped here; the real BillingResult keeps it for getDebugMessage().
     */
    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
    }

    public int getResponseCode() {
        return a;
    }
}
