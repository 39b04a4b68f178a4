// Stand-in for the Stripe SDK's payment-methods screen: keeps the last message it was asked to show.
package com.stripe.android.view;

import android.app.Activity;

public class PaymentMethodsActivity extends Activity {
    public String message;

    public static void u(PaymentMethodsActivity activity, String message) {
        activity.message = message;
    }
}
