/*
 * Runnable bound to one CartActivity that calls CartActivity.forwardEnablePayUButton for index 0,
 * and CartActivity.onCreateDeferredAction for any other index.
 */
package com.app.education.Views;

public final class CartTaskRunnable implements Runnable {
    public final int index;
    public final CartActivity activity;

    public CartTaskRunnable(CartActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(index){
             case 0: CartActivity.forwardEnablePayUButton(activity);
                break;
            // Every nonzero index, including negatives, ends up here.
            default: CartActivity.onCreateDeferredAction(activity);
                break;
        }
    }
}
