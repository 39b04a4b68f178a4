package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

/**
 * Both cases receive the dialog itself. Index 0 goes to SaveMobileCallback and any other
 * value goes to ActivationKeyActivity.
 */
public final class AlertDialogClickHandler implements View.OnClickListener {
    public final int index;
    public final CustomAlertDialog dialog;

    public AlertDialogClickHandler(CustomAlertDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(index){
             case 0: SaveMobileCallback.dismissAlertOnClick(dialog, view);
                break;
            default: ActivationKeyActivity.dismissConfirmationDialog(dialog, view);
                break;
        }
    }
}
