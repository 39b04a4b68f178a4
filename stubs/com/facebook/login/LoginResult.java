// Stand-in for the Facebook SDK's LoginResult: the access token of a finished login.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private AccessToken accessToken;

    public AccessToken getAccessToken() {
        // Always null, unlike the SDK's result.
        return accessToken;
    }
}
