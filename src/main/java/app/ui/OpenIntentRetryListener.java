package app.ui;

import android.content.DialogInterface;

import com.phonepe.intent.sdk.ui.OpenIntentTransactionActivity;

/**
 * When clicked, calls the activity's d.a with its b and c fields and the activity itself. It then
 * increments the activity's h field and dismisses the dialog.
 */
public final class OpenIntentRetryListener implements DialogInterface.OnClickListener {

    public final OpenIntentTransactionActivity activity;

    public OpenIntentRetryListener(OpenIntentTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OpenIntentTransactionActivity activity = this.activity;
        activity.d.a(activity.b, activity.c, activity);
        // Rises by one per click, so two clicks leave h two higher than before.
        activity.h++;
        dialog.dismiss();
    }
}
