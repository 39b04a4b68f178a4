/*
 * Binds a CartActivity, a Dialog and a kind, so that a button click reaches a cart handler along
 * with its dialog. Kind 0 goes to onPaymentPendingDialogClick, and any other value goes to
 * forwardInAppSuccessClick.
 */
package com.app.education.Views;

import android.app.Dialog;
import android.view.View;

public final class CartDialogClickListener implements View.OnClickListener {
    /**
     * Passed unchanged to whichever of the two handlers runs. The listener never shows or
     * dismisses it itself.
     */
    public final Dialog dialog;
    public final int kind;
    public final CartActivity target;

    public CartDialogClickListener(CartActivity cartActivity, Dialog dialog, int i) {
        this.kind = i;
        this.target = cartActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CartActivity.onPaymentPendingDialogClick(this.target, this.dialog, view);
                return;
            default:
                CartActivity.forwardInAppSuccessClick(this.target, this.dialog, view);
                return;
        }
    }
}
