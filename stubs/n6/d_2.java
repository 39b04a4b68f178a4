// Stand-in for Play Billing's client implementation under its shrunk name.
package n6;

import android.content.Context;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class d_2 extends BillingClientImpl {
    public d_2(h2.e_2 pendingPurchases, Context context, PurchasesUpdatedListener listener, Object alternativeBillingListener) {
        super(context, listener);
    }
}
