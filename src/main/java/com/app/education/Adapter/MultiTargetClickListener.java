/*
 * Lets one listener class serve eight unrelated click sources (a dialog, five fragments, a context
 * and a snackbar). It stores one untyped target and a number that selects the static handler, and
 * each handler gets the target together with the clicked view. Kind 0 and values above 8 match no
 * case, so those clicks are dropped.
 */
package com.app.education.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.education.CustomDialogs.ReportQuestionDialog;
import com.app.education.Fragments.FragmentLeadFormTwo;
import com.app.education.Fragments.HomeFragment;
import com.app.education.Fragments.MultipleBundles;
import com.app.education.Fragments.PlansFragment;
import com.app.education.Fragments.TestEngineFragment;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.google.android.material.snackbar.Snackbar;

/**
 * Dispatches on kind to one of the handlers. target must have the type cast for that kind, or
 * onClick throws ClassCastException.
 */
public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object so any of the eight cast types fits, and the constructor checks nothing.
     */
    public final Object target;

    public MultiTargetClickListener(@NonNull Object target, int id) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The cast is to the general Dialog type, so any Dialog works here, not only a
            // ReportQuestionDialog.
            case 1: ReportQuestionDialog.onCloseClick((Dialog) target, view); break;
            case 2: FragmentLeadFormTwo.onSaveClick((FragmentLeadFormTwo) target, view); break;
            case 3: HomeFragment.onAboutExamClick((HomeFragment) target, view); break;
            case 4: MultipleBundles.onPayNowClick((MultipleBundles) target, view); break;
            case 5: PlansFragment.onLeadRankClick((PlansFragment) target, view); break;
            case 6: TestEngineFragment.onSaveAndNextClick((TestEngineFragment) target, view); break;
            // Any Context passes this cast, for example an Activity.
            case 7: CommonMethods.onPaymentClick((Context) target, view); break;
            case 8: Utils.onSnackbarClick((Snackbar) target, view); break;
        }
    }
}
