package app.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.phonepe.intent.sdk.ui.TransactionActivity;
import com.stripe.android.view.PaymentAuthWebChromeClient;

/**
 * Handles a dialog button click in one of two ways chosen by kind. Kind 0 treats target as a
 * TransactionActivity, calls g() on its x field, then cancels the dialog. Any other kind passes
 * target as a JsResult to PaymentAuthWebChromeClient.a.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * Its runtime type must match kind, because onClick casts it unchecked. A mismatch throws
     * ClassCastException on click.
     */
    public final Object target;

    public final int kind;

    public DialogCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                ((TransactionActivity) this.target).x.g();
                dialog.cancel();
                break;
            }
            default: {
                PaymentAuthWebChromeClient.a((JsResult) this.target, dialog, which);
            }
        }
    }
}
