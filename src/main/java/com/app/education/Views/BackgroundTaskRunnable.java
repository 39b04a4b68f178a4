/*
 * Carries a target and a value into a Runnable that does its work when run. Kind 0 is the only
 * active case.
 */
package com.app.education.Views;

public final class BackgroundTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public BackgroundTaskRunnable(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 leaves the switch and run does nothing. For kind 0, a target or
        // value of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                DownLoadVideoViewer.loadUrl((DownLoadVideoViewer) this.target, (String) this.value);
                return;
        }
    }
}
