/*
 * Click listener that sends a click to one static screen handler picked by index, casting the
 * stored target to that handler's type. Several screens share this class, so each instance must be
 * built with the target its index expects.
 */
package com.app.education.Views;

import android.view.View;

public final class ButtonClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * The target is typed Object, so a target of the wrong type is not caught until the click
     * casts it.
     */
    public ButtonClickRouter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // There is no default branch, so indexes 3, 4, 9, 11, values above 12 and negative values
        // make the click do nothing at all.
        switch (index) {
            case 0:
                // Index 0 expects the InstructionResponseCallback instance, not the activity.
                InstructionResponseCallback.finishAfterCode400((InstructionResponseCallback) target, view);
                break;
            case 1:
                ActivationKeyActivity.onCouponCloseClick((ActivationKeyActivity) target, view);
                break;
            case 2:
                CartActivity.forwardPayTmClick((CartActivity) target, view);
                break;
            case 5:
                // The EditProfile target here only dismisses its password dialog; the dialog
                // itself is not passed in.
                EditProfile.dismissPasswordDialogClick((EditProfile) target, view);
                break;
            case 6:
                IntroActivity.onGoogleLoginClicked((IntroActivity) target, view);
                break;
            case 7:
                MainTestEngine.onCloseDrawerClick((MainTestEngine) target, view);
                break;
            case 8:
                MyProfile.onBackButtonClick((MyProfile) target, view);
                break;
            case 10:
                SignUpActivity.onTruecallerDismissClicked((SignUpActivity) target, view);
                break;
            case 12:
                VerificationActivity.onCancelClick((VerificationActivity) target, view);
                break;
        }
    }
}
