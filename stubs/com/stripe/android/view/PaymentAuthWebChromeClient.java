// Stand-in for the Stripe SDK's web chrome client of its authentication page: the buttons of a page's JS dialog.
package com.stripe.android.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class PaymentAuthWebChromeClient {
    public static void a(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }

    public static void b(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }
}
