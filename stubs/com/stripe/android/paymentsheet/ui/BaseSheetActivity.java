// Stand-in for the Stripe SDK's payment-sheet screen: keeps whether it is processing.
package com.stripe.android.paymentsheet.ui;

import android.app.Activity;

public class BaseSheetActivity extends Activity {
    public Boolean processing;

    public static void E(BaseSheetActivity activity, Boolean processing) {
        activity.processing = processing;
    }
}
