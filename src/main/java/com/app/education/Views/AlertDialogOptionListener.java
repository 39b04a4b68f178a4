package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

/**
 * Dialog button handler. Whatever kind holds, the click goes
 * to the quiz cancel handler.
 */
public final class AlertDialogOptionListener implements View.OnClickListener {
    public final int kind;
    public final CustomAlertDialog target;

    public AlertDialogOptionListener(CustomAlertDialog customAlertDialog, int kind) {
        this.kind = kind;
        this.target = customAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                QuizActivity.onCancelDialogClick(this.target, view);
                return;
        }
    }
}
