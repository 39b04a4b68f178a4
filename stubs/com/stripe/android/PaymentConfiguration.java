// Stand-in for the Stripe SDK's PaymentConfiguration: takes the publishable key; no sheet uses it here.
package com.stripe.android;

import android.content.Context;

public class PaymentConfiguration {
    /**
     * This stub drops the key, unlike Stripe, which stores it for
     * PaymentConfiguration.getInstance.
     */
    public static void init(Context context, String key) {
    }
}
