/*
 * Startup helper with three jobs: it reports what kind of device the app runs on by querying the
 * package manager for system features, it answers row-break questions for a chips layout by
 * delegating to MyProfile, and it logs failures by printing the stack trace. Each instance keeps
 * only its index and does no other work.
 */
package com.app.education.Views;

import android.content.Context;
import android.os.Build;

import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;

/**
 * Shared callback object. No method looks at index, so every constant answers getDeviceType and
 * isItemBreakRow the same way.
 */
public final class StartupCallbacks implements IRowBreaker {
    public static final StartupCallbacks DEVICE_TYPE = new StartupCallbacks(0);

    /**
     * The argument must be a Context, or the cast throws ClassCastException.
     */
    public String getDeviceType(Object o) {
        Context ctx = (Context) o;
        int sdkVersion = Build.VERSION.SDK_INT;
        // The checks run in a fixed order and the first match wins: television, watch, automotive
        // on API 23 and up, then embedded on API 26 and up. For example, an automotive device on
        // API 22 skips that check and gets an empty string, while on API 24 it gets "auto".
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
    public boolean isItemBreakRow(int chipValue) {
        // The row-break decision for each chip position comes from MyProfile.breaksRowAt.
        return MyProfile.breaksRowAt(chipValue);
    }

    public static final StartupCallbacks ANALYTICS = new StartupCallbacks(1);
    public static final StartupCallbacks CRASH_REPORTS = new StartupCallbacks(2);
    public static final StartupCallbacks SESSION_TRACKING = new StartupCallbacks(3);
    public final int index;
    /**
     * The constants skip index 4.
     */
    public static final StartupCallbacks SYNC_TASK = new StartupCallbacks(5);
    public static final StartupCallbacks NETWORK_TASK = new StartupCallbacks(6);
    public static final StartupCallbacks LOG_TASK = new StartupCallbacks(7);

    public StartupCallbacks(int type) {
        this.index = type;
    }

    public void onFailure(Exception e) {
        e.printStackTrace();
    }
}
