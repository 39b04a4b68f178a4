package com.app.education.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.ReportQuestionDialog;
import com.app.education.Fragments.FragmentLeadFormTwo;
import com.app.education.Fragments.HomeFragment;
import com.app.education.Fragments.MultipleBundles;
import com.app.education.Fragments.PlansFragment;
import com.app.education.Fragments.TestEngineFragment;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;

import textinput.ActionTarget;
import textinput.PasswordFieldHolder;

/**
 * Dispatches on kind to one of thirteen handlers. target must have the type cast for that kind, or
 * onClick throws ClassCastException. Any value outside 0 to 11 goes to ChallengeFragment.
 */
public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiTargetClickListener(@NonNull Object target, int id) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ExamPauseListAdapter.onAlertButtonClick((CustomAlertDialog) target, view); break;
            case 1: ReportQuestionDialog.onCloseClick((Dialog) target, view); break;
            case 2: FragmentLeadFormTwo.onSaveClick((FragmentLeadFormTwo) target, view); break;
            case 3: HomeFragment.onAboutExamClick((HomeFragment) target, view); break;
            case 4: MultipleBundles.onPayNowClick((MultipleBundles) target, view); break;
            case 5: PlansFragment.onLeadRankClick((PlansFragment) target, view); break;
            case 6: TestEngineFragment.onActionClick((TestEngineFragment) target, view); break;
            case 7: CommonMethods.onPaymentClick((Context) target, view); break;
            case 8: Utils.onSnackbarClick((Snackbar) target, view); break;
            case 9: ((ActionTarget) target).handleClick(); break;
            case 10: togglePasswordVisibility((PasswordFieldHolder) target, view); break;
            case 11: PaymentOptionsActivity.I((PaymentOptionsActivity) target, view); break;
            default: ChallengeFragment.e((ChallengeFragment) target, view); break;
        }
    }

    // Switches the field between hidden and plain text, keeping the cursor where it was.
    private static final void togglePasswordVisibility(final PasswordFieldHolder holder, View view) {
        EditText mainEdit = holder.editText;
        // A holder without an EditText does nothing.
        if (mainEdit == null) return;
        // Saved before the switch so the cursor can be put back afterwards. A negative value means
        // there is no selection, so nothing is restored.
        final int selectionEnd = mainEdit.getSelectionEnd();
        final boolean isPasswordHidden = mainEdit.getTransformationMethod() instanceof PasswordTransformationMethod;
        // null shows plain text. Any method other than PasswordTransformationMethod counts as
        // visible and is switched to hidden.
        mainEdit.setTransformationMethod(
                isPasswordHidden ? null : PasswordTransformationMethod.getInstance());
        if (selectionEnd >= 0) {
            mainEdit.setSelection(selectionEnd);
        }
        // Called last, after the mode and cursor are already set.
        holder.refreshState();
    }
}
