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

    public void presentWithPaymentIntent(String clientSecret, Configuration configuration) {
        lastClientSecret = clientSecret;
        PaymentSheetResult result = nextResult != null ? nextResult : new PaymentSheetResult.Canceled();
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentSheetResult(result));
    }

    public static class Address {
        public final String city;
        public final String country;
        public final String line1;
        public final String line2;
        public final String postalCode;
        public final String state;

        public Address(String city, String country, String line1, String line2, String postalCode, String state) {
            this.city = city;
            this.country = country;
            this.line1 = line1;
            this.line2 = line2;
            this.postalCode = postalCode;
            this.state = state;
        }
    }

    public static class BillingDetails {
        public final Address address;

        BillingDetails(Address address) {
            this.address = address;
        }

        public static class Builder {
            private Address address;

            public Builder address(Address address) {
                this.address = address;
                return this;
            }

            public BillingDetails build() {
                return new BillingDetails(address);
            }
        }
    }

    public static class Configuration {
        public final String merchantDisplayName;
        public final BillingDetails defaultBillingDetails;

        public Configuration(String merchantDisplayName, Object customer, Object googlePay, Object primaryButtonColor, BillingDetails defaultBillingDetails) {
            this.merchantDisplayName = merchantDisplayName;
            this.defaultBillingDetails = defaultBillingDetails;
        }
    }
}
