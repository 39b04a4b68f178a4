/*
 * Sends a click to one of two static CartActivity handlers, each given the stored activity and the
 * clicked view. Kind 0 calls onCreateViewClick, and every other value calls forwardBackClick.
 */
package com.app.education.Views;

import android.view.View;

public final class CartClickListener implements View.OnClickListener {
    public final int kind;
    public final CartActivity target;

    public CartClickListener(CartActivity cartActivity, int i) {
        this.kind = i;
        this.target = cartActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CartActivity.onCreateViewClick(this.target, view);
                return;
            default:
                CartActivity.forwardBackClick(this.target, view);
                return;
        }
    }
}
