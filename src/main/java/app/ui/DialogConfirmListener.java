package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JsResult;

import com.phonepe.intent.sdk.ui.TransactionActivity;
import com.razorpay.OpinionatedSoln;
import com.stripe.android.view.PaymentAuthWebChromeClient;

/**
 * Routes a dialog button click by kind. Kind 0 calls j() on a TransactionActivity's x field. Kind
 * 1 passes target as an Activity, with the dialog and button, to OpinionatedSoln.d. Any other
 * value passes target as a JsResult to PaymentAuthWebChromeClient.b.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    /**
     * onClick casts this without checking, so it must fit kind. For example, kind 1 with a
     * JsResult throws ClassCastException.
     */
    public final Object target;

    public final int kind;

    public DialogConfirmListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                ((TransactionActivity) this.target).x.j();
                break;
            }
            case 1: {
                OpinionatedSoln.d((Activity) this.target, dialog, which);
                break;
            }
            default: {
                PaymentAuthWebChromeClient.b((JsResult) this.target, dialog, which);
            }
        }
    }
}
