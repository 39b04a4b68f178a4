// Stand-in for the Stripe SDK's PaymentSheet: no sheet is shown; the result is "cancelled" unless a test sets another.
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

public class PaymentSheet {
    public interface PaymentSheetResultCallback {
        void onPaymentSheetResult(PaymentSheetResult result);
    }

    private static PaymentSheetResult nextResult;
    private static String lastClientSecret;
    private final PaymentSheetResultCallback callback;

    public PaymentSheet(ComponentActivity activity, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    public static void setNextResult(PaymentSheetResult result) {
        nextResult = result;
    }

    public static String getLastClientSecret() {
        return lastClientSecret;
    }

    /**
     * Unlike Stripe, this stub shows no sheet and ignores the configuration. It posts the result
     * preset by setNextResult, or Canceled, and clears the preset so it is used only once.
     */
    public void presentWithPaymentIntent(String clientSecret, Configuration configuration) {
        lastClientSecret = clientSecret;
        PaymentSheetResult result = nextResult != null ? nextResult : new PaymentSheetResult.Canceled();
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentSheetResult(result));
    }

    public static class Address {
        public Address(String city, String country, String line1, String line2, String postalCode, String state) {
        }
    }

    public static class BillingDetails {
        public static class Builder {
            public Builder address(Address address) {
                return this;
            }

            public BillingDetails build() {
                return new BillingDetails();
            }
        }
    }

    public static class Configuration {
        public Configuration(String merchantDisplayName, Object customer, Object googlePay, Object primaryButtonColor, BillingDetails defaultBillingDetails) {
        }
    }
}
