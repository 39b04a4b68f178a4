package com.app.education.CustomViews;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.app.education.Fragments.FragmentLeadFormOne;
import com.app.education.Fragments.QuizFragment;
import com.app.education.Fragments.VideoCourseFragment;
import com.app.education.TestseriesDescriptionDialog;
import com.google.android.material.datepicker.q_2;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.stripe3ds2.views.InformationZoneView;
import com.stripe.android.view.PaymentMethodsAdapter;

import hd.e_2;

import i9.i_2;

// Routes a click to one of several handlers, chosen by type.
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The type picks both the handler and the cast on target, so a type that doesn't match
        // target's class throws ClassCastException on click.
        switch (type) {
            case 0:
                ContactUsBottomSheet.checkSupportOnClick((ContactUsBottomSheet) target, view);
                return;
            case 1:
                FragmentLeadFormOne.onQueryClicked((FragmentLeadFormOne) target, view);
                return;
            case 2:
                QuizFragment.onViewClicked((QuizFragment) target, view);
                return;
            case 3:
                VideoCourseFragment.onExpandClick((VideoCourseFragment) target, view);
                return;
            case 4:
                TestseriesDescriptionDialog.onViewClicked((TestseriesDescriptionDialog) target, view);
                return;
            case 5:
                i_2 owner = (i_2) target;
                i_2.a_2 companion = i_2.K1;
                owner.g();
                return;
            case 6:
                q_2 picker = (q_2) target;
                // Z1's enabled state is set before X1 is toggled and before M1 changes.
                picker.Z1.setEnabled(picker.d().q());
                picker.X1.toggle();
                int mode = picker.M1;
                // Flips M1 between 0 and 1; any value other than 1, such as 2, becomes 1.
                picker.M1 = mode == 1 ? 0 : 1;
                picker.j(picker.X1);
                picker.h();
                return;
            case 7:
                e_2 textInput = (e_2) target;
                EditText editText = textInput.i;
                // With no EditText nothing happens, and q() is not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Runs even when getText() returned null, as long as the EditText exists.
                    textInput.q();
                    return;
                }
                return;
            case 8:
                PaymentSheetActivity.K((PaymentSheetActivity) target, view);
                return;
            case 9:
                InformationZoneView.b((InformationZoneView) target, view);
                return;
            // Any type outside 0 to 9, including negatives, lands here.
            default:
                PaymentMethodsAdapter.b((PaymentMethodsAdapter) target, view);
                return;
        }
    }
}
