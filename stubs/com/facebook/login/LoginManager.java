// Stand-in for the Facebook SDK's LoginManager: there is no Facebook app or account here, so every login ends cancelled (not signed in).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> pending = callback;
        if (pending != null) {
            // Always reports a cancel on the main thread without any UI; the SDK opens its login
            // screen.
            new Handler(Looper.getMainLooper()).post(pending::onCancel);
        }
    }

    public void logOut() {
    }
}
