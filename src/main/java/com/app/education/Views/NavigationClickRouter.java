package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

/**
 * Navigation click router. The index picks the handler, and target must be the type its case casts
 * to, or the click throws ClassCastException.
 */
public final class NavigationClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    public NavigationClickRouter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(index){
             case 0: InstructionActivity$2.finishOnClick2((InstructionActivity$2) target, view);
                break;
             case 1: QuizActivity$3.onExitFinish((QuizActivity$3) target, view);
                break;
             // Index 2 takes the alert dialog itself as target, and indexes 0 and 1 take inner
             // instances rather than activities.
             case 2: VerificationActivity$2.closeAlertDialog((CustomAlertDialog) target, view);
                break;
             case 3: AboutExamActivity.onNavigationClick((AboutExamActivity) target, view);
                break;
             case 4: AppWebView.onCloseClick((AppWebView) target, view);
                break;
             case 5: CartActivity.forwardOnCreateClickFifteen((CartActivity) target, view);
                break;
             case 6: DailyNewsActivity.onNavigationClick((DailyNewsActivity) target, view);
                break;
             case 7: EditProfile.handleChangePhotoClick((EditProfile) target, view);
                break;
             case 8: MainDashboard.onNavigationClick((MainDashboard) target, view);
                break;
             case 9: MainTestEngine.onNavigationClick((MainTestEngine) target, view);
                break;
             case 10: PhoneVerificationActivity.onVerifyClick((PhoneVerificationActivity) target, view);
                break;
             case 11: QuizAnswerActivity.onNavigationClick((QuizAnswerActivity) target, view);
                break;
             case 12: ResultActivity.onNavigationClick((ResultActivity) target, view);
                break;
             case 13: TestListActivity.onNavigationClick((TestListActivity) target, view);
                break;
            // Index 14 and any unlisted value go to VerificationActivity.
            default: VerificationActivity.onVerifyClick((VerificationActivity) target, view);
                break;
        }
    }
}
