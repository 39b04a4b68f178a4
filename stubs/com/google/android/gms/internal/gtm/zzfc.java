// Stand-in for Google Analytics' internal warning log.
package com.google.android.gms.internal.gtm;

import android.util.Log;

public final class zzfc {
    private zzfc() {
    }

    public static void zze(String message) {
        Log.w("GAv4", message);
    }
}
