// Stand-in for Play Billing's BillingClient (members under the library's shrunk names, as the app's inlined code calls them).
package com.android.billingclient.api;

public abstract class BillingClient {
    /**
     * Lacks the real library's ITEM_UNAVAILABLE (4), ITEM_ALREADY_OWNED (7) and ITEM_NOT_OWNED
     * (8).
     */
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
    }

    public abstract void a();

    public abstract boolean b();

    public abstract void c(n6.l_2 params, n6.m_2 listener);
}
