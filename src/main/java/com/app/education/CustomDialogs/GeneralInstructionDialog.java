/*
 * Shows a dialog with a heading and a bulleted list of instructions. Continue opens the general
 * instructions fragment in the host activity, and close ends that activity. The context must be an
 * InstructionActivity, because both buttons cast to it.
 */
package com.app.education.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.education.Fragments.FragmentGeneralInstructions;
import com.app.education.Modals.InstructionModal.InstructionModal;
import com.app.education.Modals.TestModals.AllTestData;
import com.app.education.R;
import com.app.education.Views.InstructionActivity;

public class GeneralInstructionDialog {
    private final Context context;
    private final AllTestData allTestData;
    private final boolean cancelable;
    private final InstructionModal instructionModal;

    public GeneralInstructionDialog(Context context, AllTestData allTestData, boolean cancelable, InstructionModal instructionModal) {
        this.context = context;
        this.allTestData = allTestData;
        this.cancelable = cancelable;
        this.instructionModal = instructionModal;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.general_instruction_dialog);
        // The cancelable flag from the constructor decides whether back and outside taps can
        // dismiss the dialog.
        dialog.setCancelable(cancelable);
        ((TextView) dialog.findViewById(R.id.tv_heading)).setText(instructionModal.getHeading());
        LinearLayout list = dialog.findViewById(R.id.ll_instructions);
        // Each instruction becomes its own TextView starting with a bullet, added in list order.
        for (String instruction : instructionModal.getInstructions()) {
            TextView line = new TextView(context);
            line.setText("• " + instruction);
            list.addView(line);
        }
        dialog.findViewById(R.id.btn_continue).setOnClickListener(v -> onContinueClicked(this, dialog, v));
        // Closing leaves the whole instruction screen, not only the dialog.
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            Dialogs.dismissDialog(dialog);
            ((InstructionActivity) context).finish();
        });
        Dialogs.showDialogWithExceptionHandling(dialog);
    }

    /**
     * Passes the test data and the instruction modal on under the keys "all_data" and
     * "instruction_modal", which any reader of the bundle must use. The fragment is added before
     * the dialog is dismissed.
     */
    public static void onContinueClicked(GeneralInstructionDialog instructionDialog, Dialog dialog, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("all_data", instructionDialog.allTestData);
        bundle.putSerializable("instruction_modal", instructionDialog.instructionModal);
        ((InstructionActivity) instructionDialog.context).addFragment(FragmentGeneralInstructions.getInstance(bundle));
        Dialogs.dismissDialog(dialog);
    }
}
