/*
 * Runnable that enables the Stripe button on a CartActivity target for index 0. Any other index
 * closes the video web view of a WebViewVideoInterface target.
 */
package com.app.education.Views;

public final class CartWebViewRunnable implements Runnable {
    public final int index;
    public final Object target;

    public CartWebViewRunnable(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(index){
             case 0: CartActivity.forwardEnableStripeButton((CartActivity) target);
                break;
            // This branch needs the WebViewVideoInterface nested in ShowEGUploadedVideoFullScreen
            // as target, not the activity, or it throws ClassCastException.
            default: ShowEGUploadedVideoFullScreen.WebViewVideoInterface.runCloseVideoWebview((ShowEGUploadedVideoFullScreen.WebViewVideoInterface) target);
                break;
        }
    }
}
