/*
 * Click listener that sends navigation and action clicks to a static handler chosen by index,
 * passing the target cast to the matching type. Most cases expect a screen activity, but the first
 * two expect response callback objects, so the caller must pair each index with the right kind of
 * target.
 */
package com.app.education.Views;

import android.view.View;

public final class NavigationClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * The target is typed Object; a target that doesn't match its index is accepted here and only
     * fails with a ClassCastException when the click is handled.
     */
    public NavigationClickRouter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Index 2, 11 and any value above 12 or below 0 fall to the default, so they need a
        // VerificationActivity target.
        switch(index){
             // Indexes 0 and 1 take the screens' response callbacks rather than activities.
             case 0: InstructionResponseCallback.finishAfterCode413((InstructionResponseCallback) target, view);
                break;
             case 1: QuizDataCallback.onExitFinish((QuizDataCallback) target, view);
                break;
             case 3: AboutExamActivity.onBackClick((AboutExamActivity) target, view);
                break;
             case 4: AppWebView.onCloseClick((AppWebView) target, view);
                break;
             case 5: CartActivity.forwardStripeClick((CartActivity) target, view);
                break;
             case 6: DailyNewsActivity.onBackClick((DailyNewsActivity) target, view);
                break;
             // The EditProfile target here starts the photo change; this is separate from the back
             // handler other routers use for the same screen.
             case 7: EditProfile.handleChangePhotoClick((EditProfile) target, view);
                break;
             case 8: MainDashboard.onBackClick((MainDashboard) target, view);
                break;
             case 9: MainTestEngine.onBackClick((MainTestEngine) target, view);
                break;
             case 10: PhoneVerificationActivity.onVerifyClick((PhoneVerificationActivity) target, view);
                break;
             // Index 12 is the last explicit case, and index 11 has no case, so it goes to the
             // default.
             case 12: ResultActivity.onCloseClick((ResultActivity) target, view);
                break;
            default: VerificationActivity.onVerifyClick((VerificationActivity) target, view);
                break;
        }
    }
}
