package com.app.education.Views;

import af.r_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cd.g_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import je.h_2$a;

import k8.d0_2;
import k8.f_2;
import k8.z_2;

import org.json.JSONException;
import org.json.JSONObject;

import ul.t_2;

/**
 * Runs one of several background jobs. Kind decides what target and value hold, and a mismatch
 * throws ClassCastException.
 */
public final class BackgroundTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public BackgroundTaskRunnable(Object target, Object value, int i) {
        this.kind = i;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DownLoadVideoViewer.loadUrl((DownLoadVideoViewer) this.target, (String) this.value);
                return;
            case 1:
                f_2 owner = (f_2) this.target;
                k8.a_2.a_3 callback = (k8.a_2.a_3) this.value;
                g_2.m(owner, "this$0");
                owner.a(callback);
                return;
            case 2:
                Context applicationContext = (Context) this.target;
                String applicationId = (String) this.value;
                z_2 facebookSdk = z_2.a;
                g_2.m(applicationContext, "$applicationContext");
                g_2.m(applicationId, "$applicationId");
                z_2 sdkInstance = z_2.a;
                if (!e9.a_2.b(sdkInstance)) {
                    try {
                        z8.a_2 identifiers = z8.a_2.c(applicationContext);
                        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        String pingKey = g_2.J(applicationId, "ping");
                        // This reads 0 when nothing is stored under pingKey, which means no ping
                        // has been recorded yet.
                        long lastPing = sharedPreferences.getLong(pingKey, 0L);
                        JSONObject installParams;
                        try {
                            t8.g_2 eventFormatter = t8.g_2.a;
                            installParams = t8.g_2.a(t8.g_2.a_2.MOBILE_INSTALL_EVENT, identifiers, l8.k_2.a_2.a(applicationContext), z_2.h(applicationContext), applicationContext);
                        } catch (JSONException e) {
                            throw new k8.p_2("An error occurred while publishing install.", e);
                        }
                        // An application id of 123 gives "123/activities".
                        String format = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                        g_2.l(format, "java.lang.String.format(format, *args)");
                        Objects.requireNonNull((k8.v_2) z_2.s);
                        d0_2 request = d0_2.j.j(null, format, installParams, null);
                        // Record the first successful install ping
                        if (lastPing == 0 && request.c().c == null) {
                            // Once a nonzero time is stored, later runs skip this write, so the
                            // first recorded time is kept.
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putLong(pingKey, System.currentTimeMillis());
                            edit.apply();
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable th) {
                        // Exceptions are dropped by the catch above, and only other Throwables
                        // reach this handler. Java requires the narrower Exception catch to come
                        // first.
                        e9.a_2.a(th, sdkInstance);
                    }
                }
                return;
            case 3:
                Integer reason = (Integer) this.target;
                List processedEvents = (List) this.value;
                g_2.m(processedEvents, "$processedEvents");
                n8.f_2 eventStore = n8.f_2.a;
                // This applies only when reason fails the first w0 check and passes the second.
                if (!t_2.w0(n8.f_2.b, reason) && t_2.w0(n8.f_2.c, reason)) {
                    // Events are re-queued at most five times in a row. With f at 0 through 4 they
                    // go back, and at 5 the store is cleared and f restarts at 0.
                    if (n8.f_2.f >= 5) {
                        eventStore.c().clear();
                        n8.f_2.f = 0;
                    } else {
                        // Inserting at index 0 keeps these events ahead of any added since.
                        eventStore.c().addAll(0, processedEvents);
                        n8.f_2.f++;
                    }
                }
                return;
            case 4:
                i9.w_2 loginLogger = (i9.w_2) this.target;
                Bundle params = (Bundle) this.value;
                i9.w_2.a_2 companion = i9.w_2.d;
                // Throwables from logging go to e9.a_2.a instead of reaching the caller.
                if (!e9.a_2.b(i9.w_2.class)) {
                    try {
                        g_2.m(loginLogger, "this$0");
                        g_2.m(params, "$bundle");
                        loginLogger.b.a("fb_mobile_login_heartbeat", params);
                        return;
                    } catch (Throwable th2) {
                        e9.a_2.a(th2, i9.w_2.class);
                        return;
                    }
                }
                return;
            case 5:
                Runnable codeBlock = (Runnable) this.target;
                je.h_2.b_2 handler = (je.h_2.b_2) this.value;
                try {
                    // Only Exceptions are passed to the handler, so Errors still propagate.
                    codeBlock.run();
                    return;
                } catch (Exception e2) {
                    ((h_2$a) handler).this$0.k(e2);
                    return;
                }
            case 6:
                r_2 provider = (r_2) this.target;
                TaskCompletionSource source = (TaskCompletionSource) this.value;
                // A null provider throws here, outside the try, so the source is never completed.
                Objects.requireNonNull(provider);
                try {
                    source.setResult(provider.c());
                    return;
                } catch (Exception e3) {
                    source.setException(e3);
                    return;
                }
            default:
                dh.h_2 logOwner = (dh.h_2) this.target;
                List logs = (List) this.value;
                g_2.m(logOwner, "this$0");
                g_2.m(logs, "$logs");
                try {
                    mg.q_2 repository = mg.q_2.a;
                    // Failures while storing logs are swallowed, so this branch never throws an
                    // Exception.
                    mg.q_2.f(logOwner.a, logOwner.b).g0(logs);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
