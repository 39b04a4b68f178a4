/*
 * Click listener that forwards a click to one static screen handler chosen by index. It passes
 * along the stored target, cast to that handler's type, and the clicked view. One listener class
 * serves buttons across many screens, so the index and target must be paired correctly when it is
 * built.
 */
package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

public final class ActivityClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * The target is typed Object, so a target that doesn't match its index is accepted here and
     * only fails later, with a ClassCastException on click.
     */
    public ActivityClickRouter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Index 0, 11 and any value not listed reach the default, so they need a VideoCourse
        // target.
        switch (index) {
            case 1:
                // Index 1 is the only case whose target is a CustomAlertDialog rather than a
                // screen object.
                SocialResendCallback.dismissAlertOnClick((CustomAlertDialog) target, view);
                break;
            case 2:
                ActivityAnswers.onSwitchSheetClick((ActivityAnswers) target, view);
                break;
            case 3:
                CartActivity.forwardPaypalClick((CartActivity) target, view);
                break;
            case 4:
                CoiView.onProceedClick((CoiView) target, view);
                break;
            case 5:
                DownloadLiveClassOrVideos.openEbookDownloads((DownloadLiveClassOrVideos) target, view);
                break;
            case 6:
                LeadsActivity.handleCloseClick((LeadsActivity) target, view);
                break;
            case 7:
                MainDashboard.onMyPackagesClick((MainDashboard) target, view);
                break;
            case 8:
                MainTestEngine.onOpenDrawerClick((MainTestEngine) target, view);
                break;
            case 9:
                MyPackageActivity.onPlansButtonClick((MyPackageActivity) target, view);
                break;
            case 10:
                PhoneVerificationActivity.onDialogCloseClick((PhoneVerificationActivity) target, view);
                break;
            case 12:
                SignUpActivity.onGoogleLoginClicked((SignUpActivity) target, view);
                break;
            default:
                VideoCourse.onBackClicked((VideoCourse) target, view);
                break;
        }
    }
}
