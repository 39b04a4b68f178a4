package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.phonepe.intent.sdk.ui.OpenIntentTransactionActivity;

/**
 * When clicked, ends the OpenIntentTransactionActivity with result code 0. The result Intent's
 * "key_txn_result" extra holds the JSON string of a.m("FAILED"). The dialog is then dismissed.
 */
public final class OpenIntentFailureListener implements DialogInterface.OnClickListener {

    public final OpenIntentTransactionActivity activity;

    public OpenIntentFailureListener(OpenIntentTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OpenIntentTransactionActivity activity = this.activity;
        Intent intent = new Intent();
        intent.putExtra("key_txn_result", activity.a.m("FAILED").toJsonString());
        // setResult runs before finish so that the caller receives this Intent.
        activity.setResult(0, intent);
        activity.finish();
        dialog.dismiss();
    }
}
