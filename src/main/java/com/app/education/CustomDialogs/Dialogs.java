/*
 * Static helpers for showing and closing dialogs without crashing when the window is gone or the
 * host activity is finishing.
 */
package com.app.education.CustomDialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

public class Dialogs {
    public Context context;

    public Dialogs(Context context) {
        this.context = context;
    }

    public static void showErrorDialog(Context context, String message) {
        // Returns early when the host activity is finishing, since a dialog attached to it could
        // not be shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        showDialogWithExceptionHandling(new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create());
    }

    public static void dismissDialog(Dialog dialog) {
        // Null and not-showing dialogs are ignored, so this can be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showDialogWithExceptionHandling(Dialog dialog) {
        try {
            // If the window token is no longer valid, the exception is printed and the dialog
            // simply does not appear.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
