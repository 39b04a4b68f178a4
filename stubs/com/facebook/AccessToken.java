// Stand-in for the Facebook SDK's AccessToken: the token text.
package com.facebook;

public class AccessToken {
    private String token;

    public String getToken() {
        // Always null in this stub, unlike the SDK's token.
        return token;
    }
}
