package com.app.education.Views;

import h.g_2;

/**
 * Runs one of three activity callbacks picked by kind. The target must be the activity type that
 * kind expects, or the cast throws ClassCastException.
 */
public final class ActivityCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityCallbackRunnable(g_2 activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                IntroActivity.loadTestData((IntroActivity) this.target);
                return;
            case 1:
                TestListActivity.runPendingTask((TestListActivity) this.target);
                return;
            // Kind 2 and any other value not listed land here.
            default:
                VideoCourse.checkDescriptionOverflow((VideoCourse) this.target);
                return;
        }
    }
}
