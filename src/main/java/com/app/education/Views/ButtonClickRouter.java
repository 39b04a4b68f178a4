package com.app.education.Views;

import android.view.View;

/**
 * Button click router. The index picks the handler, and target must be the type its case casts to,
 * or the click throws ClassCastException.
 */
public final class ButtonClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    public ButtonClickRouter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // Index 0 expects the inner InstructionActivity$2 instance, not the activity.
                InstructionActivity$2.finishOnClick0((InstructionActivity$2) target, view);
                break;
            case 1:
                ActivationKeyActivity.onCouponCloseClick((ActivationKeyActivity) target, view);
                break;
            case 2:
                CartActivity.forwardOnCreateClickEleven((CartActivity) target, view);
                break;
            case 3:
                Current_affair_detail.onButtonClick((Current_affair_detail) target, view);
                break;
            case 4:
                EbookActivity.onButtonClick((EbookActivity) target, view);
                break;
            case 5:
                EditProfile.dismissPasswordDialogClick((EditProfile) target, view);
                break;
            case 6:
                IntroActivity.onGoogleLoginClicked((IntroActivity) target, view);
                break;
            case 7:
                MainTestEngine.onButtonClick((MainTestEngine) target, view);
                break;
            case 8:
                MyProfile.onBackButtonClick((MyProfile) target, view);
                break;
            case 9:
                QuizAnswerActivity.onButtonClick((QuizAnswerActivity) target, view);
                break;
            case 10:
                SignUpActivity.onTruecallerDismissClicked((SignUpActivity) target, view);
                break;
            case 11:
                TestListActivity.onButtonClick((TestListActivity) target, view);
                break;
            case 12:
                VerificationActivity.onCancelClick((VerificationActivity) target, view);
                break;
            // Index 13 and any unlisted value close VideoSubsection.
            default:
                VideoSubsection.onCloseClicked((VideoSubsection) target, view);
                break;
        }
    }
}
