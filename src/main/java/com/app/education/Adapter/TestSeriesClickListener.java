/*
 * Click listener for cart rows: every click forwards its CartActivity, cart item and the tapped
 * view to CartActivity.forwardPopulateViewClick, so the item given when the listener was made is
 * the one acted on.
 */
package com.app.education.Adapter;

import android.view.View;

import com.app.education.Modals.TestModals.CartItemModal;
import com.app.education.Views.CartActivity;

public final class TestSeriesClickListener implements View.OnClickListener {
    public final CartActivity target;
    public final CartItemModal item;
    public final int kind;

    public TestSeriesClickListener(CartActivity target, CartItemModal item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CartActivity.forwardPopulateViewClick(target, item, view);
    }
}
