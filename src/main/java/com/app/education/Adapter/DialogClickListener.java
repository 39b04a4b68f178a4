/*
 * Forwards a click, with the stored dialog, to a cancel or close handler picked by kind. Any other
 * kind ignores the click.
 */
package com.app.education.Adapter;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.education.CustomDialogs.FeedbackDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind; // 0 = BoughtAdapter, 1 = FeedbackDialog

    /**
     * This is fixed at construction, so each listener instance acts on exactly one dialog.
     */
    public final Dialog dialog;

    public DialogClickListener(@NonNull Dialog dialog, int id) {
        kind = id;

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to BoughtAdapter and 1 to FeedbackDialog, and both receive the same dialog.
        switch (kind) {
            case 0: BoughtAdapter.onCancelClick(dialog, view); break;
            case 1: FeedbackDialog.onCloseClick(dialog, view); break;
        }
    }
}
