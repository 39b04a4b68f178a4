/*
 * Click listener that confirms or dismisses dialog-driven actions on four screens. It hands each
 * handler the screen, the dialog that raised the click and the view, and the index picks which
 * screen's handler runs.
 */
package com.app.education.Views;

import android.app.Dialog;
import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;
    public final Object dialog;

    /**
     * Only an AppCompatActivity can be stored as target, but each case still casts it to one
     * specific screen, so the index and the activity must match.
     */
    public DialogClickRouter(AppCompatActivity target, Object dialog, int index) {
        this.index = index;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(index){
             case 0: ActivationKeyActivity.onShowPackagesClick((ActivationKeyActivity) target, (CustomAlertDialog) dialog, view);
                break;
             case 1: QuizActivity.onSubmitConfirmClick((QuizActivity) target, (CustomAlertDialog) dialog, view);
                break;
             // This is the only case that casts the dialog to a plain Dialog; the other three need
             // a CustomAlertDialog.
             case 2: SettingsActivity.confirmDeleteUser((SettingsActivity) target, (Dialog) dialog, view);
                break;
            // Index 3 and any unlisted value fall here and require a Splash target.
            default: Splash.deleteBadEntriesAndContinue((Splash) target, (CustomAlertDialog) dialog, view);
                break;
        }
    }
}
