/*
 * Handles the buy-package button of the instruction screen's alert: it opens ShowPlans for a
 * level-three id fixed at construction, then closes the alert and the instruction screen.
 */
package com.app.education.Views;

import android.content.Intent;
import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

class InstructionBuyPackageClickListener implements View.OnClickListener {
    public final InstructionResponseCallback callback;
    public final int l3Id;
    public final CustomAlertDialog customAlertDialog;

    InstructionBuyPackageClickListener(InstructionResponseCallback callback, int l3Id, CustomAlertDialog customAlertDialog) {
        this.callback = callback;
        this.l3Id = l3Id;
        this.customAlertDialog = customAlertDialog;
    }

    @Override
    public void onClick(View view) {
        InstructionActivity activity = callback.instructionActivity;
        // The plans screen receives the package id under the extra key "id".
        activity.startActivity(new Intent(activity, ShowPlans.class).putExtra("id", l3Id));
        // The alert is dismissed before its activity finishes, so it does not outlive its window.
        customAlertDialog.dismiss();
        // Finishing the instruction screen means back from the plans screen does not return to it.
        activity.finish();
    }
}
