/*
 * Maps a kind number to one of nine static click handlers. Each handler gets the target cast to
 * its own class, plus the clicked view. Nothing checks the pairing of kind and target until a
 * click arrives.
 */
package com.app.education.Views;

import android.view.View;

/**
 * Click dispatcher shared by nine screens. Kind picks the handler and also fixes what target
 * must be, so the two have to be paired at construction or the cast throws ClassCastException.
 */
public final class MultiViewClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Object-typed so one class can serve every case. Its runtime class must match the cast chosen
     * by kind.
     */
    public final Object target;

    public MultiViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 8 has no case, so it, any value above 9 and any negative value all take the default
        // branch and the click does nothing.
        switch (this.kind) {
            case 0:
                // Kind 0 casts the target to QuizDataCallback, so this listener must be built with
                // a QuizDataCallback instance.
                QuizDataCallback.onDismissFinish((QuizDataCallback) this.target, view);
                return;
            case 1:
                ActivityAnswers.onPreviousClick((ActivityAnswers) this.target, view);
                return;
            case 2:
                CartActivity.forwardGoogleInAppClick((CartActivity) this.target, view);
                return;
            case 3:
                DownloadLiveClassOrVideos.handleBackClick((DownloadLiveClassOrVideos) this.target, view);
                return;
            case 4:
                EditProfile.onMobileNumberClick((EditProfile) this.target, view);
                return;
            case 5:
                LoginActivity.onForgetPasswordClick((LoginActivity) this.target, view);
                return;
            case 6:
                MainDashboard.onBackClick((MainDashboard) this.target, view);
                return;
            case 7:
                MyDownloadActivity.onCloseClicked((MyDownloadActivity) this.target, view);
                return;
            case 9:
                ReferAndEarnActivity.closeActivity((ReferAndEarnActivity) this.target, view);
                return;
            default:
                return;
        }
    }
}
