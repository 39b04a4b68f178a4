// Stand-in for the PhonePe SDK's payment-gateway states: a server answer, or the transaction's result.
package b2bpg;

import android.os.Bundle;

import b2bresponse.B2BResponse;

public abstract class B2BPGState {
    public static final class ApiResponse extends B2BPGState {
        public final B2BResponse response;

        public ApiResponse(B2BResponse response) {
            this.response = response;
        }
    }

    public static final class TransactionResult extends B2BPGState {
        public final String result;
        public final Boolean cancelled;
        public final Bundle extras;

        public TransactionResult(String result, Boolean cancelled, Bundle extras) {
            this.result = result;
            this.cancelled = cancelled;
            this.extras = extras;
        }
    }
}
