package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

/**
 * Dialog handlers for kinds 1 and 2. Any other kind goes to the dashboard handler. Target is
 * always a CustomAlertDialog.
 */
public final class AlertDialogChoiceListener implements View.OnClickListener {
    public final int kind;
    public final CustomAlertDialog target;

    public AlertDialogChoiceListener(CustomAlertDialog customAlertDialog, int kind) {
        this.kind = kind;
        this.target = customAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                CartActivity.onDeleteItemDialogClick(this.target, view);
                return;
            case 2:
                IntroActivity.dismissDialog(this.target, view);
                return;
            default:
                MainDashboard.onAlertDialogClick(this.target, view);
                return;
        }
    }
}
