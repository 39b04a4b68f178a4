// Stand-in for Play Billing's BillingResult under its shrunk name.
package n6;

import com.android.billingclient.api.BillingResult;

public class g_2 extends BillingResult {
    public g_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
