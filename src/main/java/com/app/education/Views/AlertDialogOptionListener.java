package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

/**
 * Dialog button handler. Kind 0 closes the VerificationActivity$3 alert, and any other kind goes
 * to the quiz cancel handler.
 */
public final class AlertDialogOptionListener implements View.OnClickListener {
    public final int kind;
    public final CustomAlertDialog target;

    public AlertDialogOptionListener(CustomAlertDialog customAlertDialog, int i) {
        this.kind = i;
        this.target = customAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VerificationActivity$3.closeAlertDialog(this.target, view);
                return;
            default:
                QuizActivity.onCancelDialogClick(this.target, view);
                return;
        }
    }
}
