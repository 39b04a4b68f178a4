package com.app.education.Views;

import android.content.Context;
import android.os.Build;

import cf.f_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import k8.z_2;

import s8.c_2;

import x6.g_2;

import z8.m_2;

/**
 * Shared callback object. Only c looks at index, so every constant answers b, d, then and a the
 * same way.
 */
public final class StartupCallbacks implements ud.a_2, g_2, m_2.a_2, f_2.a_2, ie.f_2, Continuation {
    public static final StartupCallbacks DEVICE_TYPE = new StartupCallbacks(0);

    @Override
    public String b(Object o) {
        Context ctx = (Context) o;
        int sdkVersion = Build.VERSION.SDK_INT;
        // Checks run in order and the first match wins, so a device reporting both television and
        // watch features yields "tv". Automotive is checked only from API 23 and embedded only
        // from API 26. With no match the result is an empty string.
        String deviceType = (ctx.getPackageManager().hasSystemFeature("android.hardware.type.television"))
                ? "tv"
                : (ctx.getPackageManager().hasSystemFeature("android.hardware.type.watch"))
                    ? "watch"
                    : (sdkVersion >= 23 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))
                        ? "auto"
                        : (sdkVersion >= 26 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.embedded"))
                            ? "embedded"
                            : "";
        return deviceType;
    }

    @Override
    public boolean d(int chipValue) {
        return MyProfile.isAllowedValue(chipValue);
    }

    public static final StartupCallbacks ANALYTICS = new StartupCallbacks(1);
    public static final StartupCallbacks CRASH_REPORTS = new StartupCallbacks(2);
    public static final StartupCallbacks SESSION_TRACKING = new StartupCallbacks(3);
    public final int index;
    public static final StartupCallbacks SYNC_TASK = new StartupCallbacks(5);
    public static final StartupCallbacks NETWORK_TASK = new StartupCallbacks(6);
    public static final StartupCallbacks LOG_TASK = new StartupCallbacks(7);

    public StartupCallbacks(int type) {
        this.index = type;
    }

    @Override
    public Object then(Task task) {
        Object instance = af.m_2.c;
        return -1;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }

    @Override
    public List a(ComponentRegistrar values) {
        return values.getComponents();
    }

    @Override
    public void c(boolean isEnabled) {
        c_2 instance;
        switch(index){
            // Index 2 acts only when enabled. The flag is set before the call, so it stays true
            // even if the call throws, and the error goes to e9.a_2.a instead of propagating.
            case 2: if (isEnabled) {
                instance = c_2.a_5;
                if (!e9.a_2.b(c_2.class)) {
                    try {
                        c_2.b = true;
                        instance.a();
                    } catch (Throwable error) {
                        e9.a_2.a(error, c_2.class);
                    }
                }
            }
            break;
            // Every index other than 2, including 0, 1, 3 and 5 to 7, takes this branch.
            default: 
                if (isEnabled) {
                    c9.d_2 manager = c9.d_2.a;
                    // The class lock together with the atomic flag means concurrent enable calls
                    // run this setup at most once.
                    synchronized (c9.d_2.class) {
                        if (!e9.a_2.b(c9.d_2.class)) {
                            try {
                                // Runs only once per process
                                if (!c9.d_2.b.getAndSet(true)) {
                                    z_2 sdk = k8.z_2.a;
                                    if (k8.z_2.c()) {
                                        c9.d_2.a();
                                    }
                                    c9.a_2 scheduler = c9.a_2.a;
                                    if (!e9.a_2.b(c9.a_2.class)) {
                                        try {
                                            // Starts at once and repeats every 500 ms. It is
                                            // skipped when e9.a_2.b reports true for c9.a_2.
                                            c9.a_2.c.scheduleAtFixedRate(c9.a_2.e, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable scheduleError) {
                                            e9.a_2.a(scheduleError, c9.a_2.class);
                                        }
                                    }
                                }
                            } catch (Throwable error) {
                                e9.a_2.a(error, c9.d_2.class);
                            }
                        }
                    }
                }
        }
    }
}
