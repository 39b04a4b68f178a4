package com.app.education.Views;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Runs one of the activity callbacks picked by kind. The target must be the activity type that
 * kind expects, or the cast throws ClassCastException. Kind 1 (a test-list screen) has no
 * handler in the app.
 */
public final class ActivityCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityCallbackRunnable(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                IntroActivity.loadTestData((IntroActivity) this.target);
                return;
            // Kind 2 and any other value not listed land here.
            default:
                VideoCourse.checkDescriptionOverflow((VideoCourse) this.target);
                return;
        }
    }
}
