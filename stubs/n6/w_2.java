// Stand-in for Play Billing's event factory (shrunk name).
package n6;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

public final class w_2 {
    private w_2() {
    }

    public static zzgh b(int reason, int operation, BillingResult result) {
        return new zzgh(reason, operation, result.getResponseCode());
    }

    public static zzgl c(int operation) {
        return new zzgl(operation);
    }
}
