/*
 * One click listener serves two screens, and kind decides both the handler and how target and
 * value are cast. Kind 0 treats them as a LoginActivity and a String for onFacebookLoginClick. Any
 * other kind treats them as a SignUpActivity and an AppController.
 */
package com.app.education.Views;

import android.view.View;

import com.app.education.Application.AppController;

public final class LoginSignUpClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Typed as Object because its real type depends on kind. A mismatch shows up as a
     * ClassCastException only when the click arrives.
     */
    public final Object value;

    public LoginSignUpClickListener(EduGorillaBaseAppCompatActivity activity, Object value, int i) {
        this.kind = i;
        this.target = activity;
        this.value = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LoginActivity.onFacebookLoginClick((LoginActivity) this.target, (String) this.value, view);
                return;
            default:
                SignUpActivity.onReferralVerifyClicked((SignUpActivity) this.target, (AppController) this.value, view);
                return;
        }
    }
}
