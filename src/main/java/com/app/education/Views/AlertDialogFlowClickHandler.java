package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

/**
 * Both cases receive the dialog itself. Index 0 goes to VerifyOtpCallback and any other
 * value goes to SignUpActivity.
 */
public final class AlertDialogFlowClickHandler implements View.OnClickListener {
    public final int index;
    public final CustomAlertDialog dialog;

    public AlertDialogFlowClickHandler(CustomAlertDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(index){
             case 0: VerifyOtpCallback.dismissAlertOnClick(dialog, view);
                break;
            default: SignUpActivity.onAlertDismissClicked(dialog, view);
                break;
        }
    }
}
