/*
 * Routes a click on a CustomAlertDialog button to one of two static dismiss handlers, passing it
 * the stored dialog and the clicked view.
 */
package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

public final class AlertDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final CustomAlertDialog target;

    public AlertDialogClickListener(CustomAlertDialog customAlertDialog, int kind) {
        this.kind = kind;
        this.target = customAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SocialVerifyCallback.dismissAlertOnClick(this.target, view);
                return;
            // Kind 0 is the only value that reaches SocialVerifyCallback. Every other int,
            // including 1 or a negative number, reaches LoginActivity.dismissAlertDialog.
            default:
                LoginActivity.dismissAlertDialog(this.target, view);
                return;
        }
    }
}
