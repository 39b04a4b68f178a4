// Stand-in for the Stripe SDK's PaymentSheetResult: completed, cancelled or failed.
package com.stripe.android.paymentsheet;

public abstract class PaymentSheetResult {
    public static final class Completed extends PaymentSheetResult {
    }

    public static final class Canceled extends PaymentSheetResult {
    }

    public static final class Failed extends PaymentSheetResult {
        private Throwable error;

        /**
         * In this stub the error is never set, so this always gives null, unlike Stripe, whose
         * Failed result carries its error.
         */
        public Throwable getError() {
            return error;
        }
    }
}
