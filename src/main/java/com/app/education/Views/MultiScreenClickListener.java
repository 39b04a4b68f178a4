/*
 * Maps a kind number to one of seven static click handlers and passes each one the clicked view.
 * Kinds without a case, such as 1, 8 or a negative value, drop out of the switch and the click is
 * ignored.
 */
package com.app.education.Views;

import android.app.Dialog;
import android.view.View;

/**
 * Click dispatcher for six screens. Each kind casts target to its own type, so constructing with
 * a mismatched kind and target fails only at click time.
 */
public final class MultiScreenClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object so the same class can hold either an activity or a dialog. The cast in
     * onClick decides the real type.
     */
    public final Object target;

    public MultiScreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CartActivity.forwardRazorPayClick((CartActivity) this.target, view);
                return;
            case 2:
                DownloadLiveClassOrVideos.openVideoDownloads((DownloadLiveClassOrVideos) this.target, view);
                return;
            case 3:
                // Unlike the other cases, kind 3 needs the target to be a Dialog rather than a
                // screen class, so it must be built with the dialog instance.
                EditProfile.dismissOtpDialogClick((Dialog) this.target, view);
                return;
            case 4:
                EditProfile.dismissEmailDialogClick((EditProfile) this.target, view);
                return;
            case 5:
                ExamListForNewDesign.handleBackClick((ExamListForNewDesign) this.target, view);
                return;
            case 6:
                LanguageActivity.onBackClick((LanguageActivity) this.target, view);
                return;
            case 7:
                LoginActivity.onForgetDialogCloseClick((LoginActivity) this.target, view);
                return;
        }
    }
}
