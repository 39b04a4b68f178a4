// Stand-in for the Razorpay Checkout SDK: no payment page; the result is "cancelled" unless a test sets a paid one.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;
    private static String nextPaymentId;
    private static String nextSignature;
    private static JSONObject lastOptions;
    private String keyId;

    public static void setNextResultPaid(String paymentId, String signature) {
        nextPaymentId = paymentId;
        nextSignature = signature;
    }

    public static JSONObject getLastOptions() {
        return lastOptions;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int drawableRes) {
    }

    /**
     * Unlike Razorpay, this stub opens no checkout page. It posts onPaymentSuccess only when
     * setKeyID was called and setNextResultPaid set an id; otherwise it posts a cancellation.
     */
    public void open(Activity activity, JSONObject options) {
        lastOptions = options;
        String orderId = options.optString("order_id");
        String paymentId = nextPaymentId;
        String signature = nextSignature;
        nextPaymentId = null;
        nextSignature = null;
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (keyId != null && paymentId != null) {
                listener.onPaymentSuccess(paymentId, new PaymentData(orderId, paymentId, signature));
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled by user", new PaymentData(orderId, null, null));
            }
        });
    }
}
