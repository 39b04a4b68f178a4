package com.app.education.Views;

import android.view.View;

/**
 * Click router for nine screens. The index picks the handler, and target must match its cast or
 * the click throws ClassCastException.
 */
public final class ScreenClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    public ScreenClickRouter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(index){
             // Indexes 0 and 1 expect inner instances, not the activities themselves.
             case 0: InstructionActivity$2.finishOnClick1((InstructionActivity$2) target, view);
                break;
             case 1: QuizActivity$3.onBackFinish((QuizActivity$3) target, view);
                break;
             case 2: CurrentaffairActivity.onScreenClick((CurrentaffairActivity) target, view);
                break;
             case 3: EditProfile.handleBackClick((EditProfile) target, view);
                break;
             case 4: LoginActivity.onLoginClick((LoginActivity) target, view);
                break;
             case 5: MainTestEngine.onScreenClick((MainTestEngine) target, view);
                break;
             case 6: MultipleDownloadedEbookCourse.onCloseClicked((MultipleDownloadedEbookCourse) target, view);
                break;
             case 7: PhoneVerificationActivity.finishOnClick((PhoneVerificationActivity) target, view);
                break;
            // Index 8 and any unlisted value go to TestListActivity.
            default: TestListActivity.onScreenClick((TestListActivity) target, view);
                break;
        }
    }
}
