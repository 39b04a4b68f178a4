package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

/**
 * Click handler for a CustomAlertDialog button. Kind 0 goes to the ForgotPasswordVerifyCallback
 * handler, and any other value does nothing.
 */
public final class AlertDialogActionListener implements View.OnClickListener {
    public final int kind;
    public final CustomAlertDialog target;

    public AlertDialogActionListener(CustomAlertDialog customAlertDialog, int kind) {
        this.kind = kind;
        this.target = customAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ForgotPasswordVerifyCallback.dismissAlertOnClick(this.target, view);
                return;
        }
    }
}
