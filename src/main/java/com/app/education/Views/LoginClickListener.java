/*
 * Sends a click on a LoginActivity view to one of two static handlers, picked by kind. Kind 0 runs
 * onSsoLoginClick and any other value runs onSocialSignInClick, each given the stored activity and
 * the view.
 */
package com.app.education.Views;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity target;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.kind = i;
        this.target = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LoginActivity.onSsoLoginClick(this.target, view);
                return;
            default:
                LoginActivity.onSocialSignInClick(this.target, view);
                return;
        }
    }
}
