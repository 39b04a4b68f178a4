// Stand-in for Google Sign-In's GoogleSignInOptions: the default options and the fields the app's inlined Builder code reads.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope M1 = new Scope("email");
    public static final Scope N1 = new Scope("openid");
    public static final Scope O1 = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope P1 = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions K1 = new GoogleSignInOptions(3, new ArrayList<>(), null, false, false, false, null, null, new HashMap<>(), null);
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = K1;

    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean e;
    public final boolean f;
    public final String g;
    public final String h;
    public final ArrayList<Object> q;
    public final String x;

    /**
     * version and idTokenRequested are dropped here, while the library keeps both, so these
     * options cannot say whether an id token was asked for.
     */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, Object> extensions, String logSessionId) {
        this.b = scopes;
        this.c = account;
        this.e = serverAuthCodeRequested;
        this.f = forceCodeForRefreshToken;
        this.g = serverClientId;
        this.h = hostedDomain;
        this.q = new ArrayList<>(extensions.values());
        this.x = logSessionId;
    }

    public static Map<Integer, Object> y(List<Object> extensions) {
        Map<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int i = 0; i < extensions.size(); i++) {
                map.put(i, extensions.get(i));
            }
        }
        return map;
    }

    public static final class Builder {
        private final ArrayList<Scope> scopes;
        private String serverClientId;

        /**
         * Copies only scopes and the server client id; the library's Builder copies every option.
         */
        public Builder(GoogleSignInOptions options) {
            scopes = new ArrayList<>(options.b);
            serverClientId = options.g;
        }

        public Builder requestEmail() {
            if (!scopes.contains(M1)) {
                scopes.add(M1);
            }
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(3, scopes, null, serverClientId != null, false, false, serverClientId, null,
                    new HashMap<>(), null);
        }
    }
}
