// Stand-in for the shrunk library helper that makes a one-entry Bundle (used by Play Billing's inlined code).
package com.google.android.gms.internal.auth;

import android.os.Bundle;

public final class a_2 {
    private a_2() {
    }

    public static Bundle b(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
