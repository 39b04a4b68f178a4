// Stand-in for a Razorpay SDK helper behind a dialog button: it closes the dialog and the checkout screen.
package com.razorpay;

import android.app.Activity;
import android.content.DialogInterface;

public class OpinionatedSoln {
    public static void d(Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
