/*
 * Runnable that dismisses a ProgressDialog when the index is 0, and otherwise calls
 * CartActivity.forwardEnablePhonePeButton on a CartActivity target.
 */
package com.app.education.Views;

import android.app.ProgressDialog;

public final class CartProgressRunnable implements Runnable {
    public final int index;
    public final Object target;

    public CartProgressRunnable(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(index){
             case 0: ((ProgressDialog) target).dismiss();
                break;
            // Every nonzero index lands here, so the target must then be a CartActivity.
            default: CartActivity.forwardEnablePhonePeButton((CartActivity) target);
                break;
        }
    }
}
