package com.app.education.Views;

import android.view.View;

/**
 * Click router for eight screens. The index picks the handler, and target must match its cast or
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
             // Indexes 0 and 1 expect the screens' response callbacks, not the activities themselves.
             case 0: InstructionResponseCallback.finishAfterCode411((InstructionResponseCallback) target, view);
                break;
             case 1: QuizDataCallback.onBackFinish((QuizDataCallback) target, view);
                break;
             case 2: CurrentaffairActivity.onBackClick((CurrentaffairActivity) target, view);
                break;
             case 3: EditProfile.handleBackClick((EditProfile) target, view);
                break;
             case 4: LoginActivity.onLoginClick((LoginActivity) target, view);
                break;
             case 5: MainTestEngine.onSubmitClick((MainTestEngine) target, view);
                break;
             case 6: MultipleDownloadedEbookCourse.onCloseClicked((MultipleDownloadedEbookCourse) target, view);
                break;
             case 7: PhoneVerificationActivity.finishOnClick((PhoneVerificationActivity) target, view);
                break;
            default:
                break;
        }
    }
}
