/*
 * Runs one of two actions on a stored target when it is posted or run. Kind 0 casts the target to
 * LoginActivity and calls hideMkLoader. Any other kind casts it to Toast for cancelToast.
 */
package com.app.education.Views;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ToastRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LoginActivity.hideMkLoader((LoginActivity) this.target);
                return;
            default:
                ShowEGUploadedVideoFullScreen.cancelToast((Toast) this.target);
                return;
        }
    }
}
