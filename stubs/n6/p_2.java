// Stand-in for Play Billing's consume task (shrunk name): with no billing service bound it reports a disconnected service.
package n6;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.concurrent.Callable;

public class p_2 implements Callable<Object> {
    private final BillingClientImpl client;
    private final ConsumeParams params;
    private final ConsumeResponseListener listener;

    public p_2(BillingClientImpl client, ConsumeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.c.post(() -> listener.onConsumeResponse(y_2.i, params.a));
        return null;
    }
}
