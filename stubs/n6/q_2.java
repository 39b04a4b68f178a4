// Stand-in for Play Billing's consume time-out (shrunk name).
package n6;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

public class q_2 implements Runnable {
    private final ConsumeResponseListener listener;
    private final ConsumeParams params;

    public q_2(BillingClientImpl client, ConsumeResponseListener listener, ConsumeParams params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(y_2.j, params.a);
    }
}
