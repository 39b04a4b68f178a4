/*
 * Forwards a click on a CartActivity view to one of two static CartActivity handlers, picked by
 * kind. Kind 0 reaches forwardUnlockPackageClick, and any other int, such as 1 or -1, reaches
 * forwardCodClick.
 */
package com.app.education.Views;

import android.view.View;

public final class CartActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CartActivity target;

    public CartActionClickListener(CartActivity cartActivity, int i) {
        this.kind = i;
        this.target = cartActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CartActivity.forwardUnlockPackageClick(this.target, view);
                return;
            default:
                CartActivity.forwardCodClick(this.target, view);
                return;
        }
    }
}
