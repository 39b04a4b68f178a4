/*
 * Click listener that routes toolbar and dialog button clicks to a static handler chosen by index.
 * The stored target is cast to that handler's expected type, which may be a screen, a response
 * callback or a plain Dialog. A target that doesn't fit its index fails only when the click
 * arrives.
 */
package com.app.education.Views;

import android.app.Dialog;
import android.view.View;

public final class ToolbarClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * The target is typed Object, so a mismatched index and target throw ClassCastException on
     * click, not here.
     */
    public ToolbarClickRouter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Index 2, 6, 7 and any value above 13 or below 0 take the default, which casts the target
        // to VerificationActivity.
        switch(index){
             case 0: InstructionResponseCallback.finishAfterOtherCode((InstructionResponseCallback) target, view);
                break;
             case 1: QuizDataCallback.onCloseFinish((QuizDataCallback) target, view);
                break;
             // For ActivityAnswers, index 3 advances to the next item, while MenuClickRouter's
             // index 2 closes the same screen.
             case 3: ActivityAnswers.onNextClick((ActivityAnswers) target, view);
                break;
             case 4: Attmpted_test_activty.onBackClick((Attmpted_test_activty) target, view);
                break;
             case 5: EditProfile.showChangeEmailClick((EditProfile) target, view);
                break;
             case 8: MainDashboard.onDownloadsClick((MainDashboard) target, view);
                break;
             case 9: MultipleDownloadedVideoCourse.onCloseClicked((MultipleDownloadedVideoCourse) target, view);
                break;
             // PhoneVerificationActivity and VerificationActivity both have a resend handler: this
             // case serves the former, and the default serves the latter.
             case 10: PhoneVerificationActivity.onResendClick((PhoneVerificationActivity) target, view);
                break;
             case 11: QuizResultActivity.onBackClick((QuizResultActivity) target, view);
                break;
             // Index 12 takes a plain Dialog as target rather than an activity. Indexes 0 and 1
             // take the screens' response callbacks.
             case 12: SettingsActivity.dismissDialog((Dialog) target, view);
                break;
             case 13: ShowPlans.onCloseClicked((ShowPlans) target, view);
                break;
            default: VerificationActivity.onResendClick((VerificationActivity) target, view);
                break;
        }
    }
}
