// Stand-in for Play Billing's client: it binds to the Play Store billing service if the device has one; here none answers, so billing is unavailable.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    public static class ListenerHolder {
        public PurchasesUpdatedListener b;
    }

    public volatile int a;
    public String b = "6.0.1";
    public Handler c = new Handler(Looper.getMainLooper());
    public ListenerHolder d = new ListenerHolder();
    public Context e;
    public n6.x_2 f = new n6.z_2();
    public n6.v_2 h;
    public boolean i, k, l, n, o, p, q, s;
    private ExecutorService executor;

    protected BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        d.b = listener;
    }

    @Override
    public void a() {
        if (h != null && a == 2) {
            e.unbindService(h);
        }
        a = 3;
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    @Override
    public boolean b() {
        return a == 2 && h != null;
    }

    @Override
    public void c(n6.l_2 params, n6.m_2 listener) {
        // Answers at once with null details and makes no Play request; the real client asks Play
        // for the product details and returns them once connected.
        listener.onSkuDetailsResponse(b() ? n6.y_2.n : n6.y_2.i, null);
    }

    public Handler d() {
        return c;
    }

    public void e(BillingResult result) {
        c.post(() -> d.b.onPurchasesUpdated(result, null));
    }

    public BillingResult f() {
        return a == 0 || a == 3 ? n6.y_2.i : n6.y_2.j;
    }

    public synchronized Future h(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        Future future = executor.submit(callable);
        if (onTimeout != null) {
            Handler target = handler != null ? handler : c;
            target.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95));
        }
        return future;
    }
}
