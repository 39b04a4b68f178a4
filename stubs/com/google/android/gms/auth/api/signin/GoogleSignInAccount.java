// Stand-in for Google Sign-In's GoogleSignInAccount: the fields the app reads (id, id token, e-mail, name, photo).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    public String b;
    public String c;
    public String d;
    public String e;
    public Uri f;
}
