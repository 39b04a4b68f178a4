/*
 * Runnable bound to one CartActivity that calls CartActivity.onCreateTimedAction for index 0, and
 * CartActivity.forwardEnableCodButton for any other index.
 */
package com.app.education.Views;

public final class CartRunnable implements Runnable {
    public final int index;
    public final CartActivity activity;

    public CartRunnable(CartActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(index){
             case 0: CartActivity.onCreateTimedAction(activity);
                break;
            // Because this is a default and not case 1, every nonzero index, including negatives,
            // takes this branch.
            default: CartActivity.forwardEnableCodButton(activity);
                break;
        }
    }
}
