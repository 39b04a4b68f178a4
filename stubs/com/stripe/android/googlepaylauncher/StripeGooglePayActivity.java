// Stand-in for the Stripe SDK's Google Pay screen: takes its result and closes.
package com.stripe.android.googlepaylauncher;

import android.app.Activity;

public class StripeGooglePayActivity extends Activity {
    public GooglePayLauncherResult result;

    public static void u(StripeGooglePayActivity activity, GooglePayLauncherResult result) {
        activity.result = result;
        activity.finish();
    }
}
