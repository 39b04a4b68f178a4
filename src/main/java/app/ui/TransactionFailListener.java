package app.ui;

import android.content.DialogInterface;

import com.phonepe.intent.sdk.ui.TransactionActivity;

/**
 * When clicked, dismisses the dialog first. It then calls h("FAILED") on the TransactionActivity's
 * x field, so the dialog is already gone when that call runs.
 */
public final class TransactionFailListener implements DialogInterface.OnClickListener {

    public final TransactionActivity activity;

    public TransactionFailListener(TransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TransactionActivity activity = this.activity;
        dialog.dismiss();
        activity.x.h("FAILED");
    }
}
