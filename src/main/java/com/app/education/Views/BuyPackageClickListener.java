/*
 * Handles the "Buy Package" button of the dialog that QuizDataCallback shows for code 411. It
 * opens ShowPlans with l3Id as the "id" extra, dismisses the dialog, then finishes the quiz
 * activity so back does not return to it.
 */
package com.app.education.Views;

import android.content.Intent;
import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

class BuyPackageClickListener implements View.OnClickListener {
    public final QuizDataCallback callback;
    public final CustomAlertDialog customAlertDialog;
    public final int l3Id;

    public BuyPackageClickListener(QuizDataCallback quizDataCallback, int i, CustomAlertDialog customAlertDialog) {
        this.callback = quizDataCallback;
        this.l3Id = i;
        this.customAlertDialog = customAlertDialog;

    }


    @Override
    public void onClick(View view) {
        QuizActivity quizActivity = this.callback.activity;
        quizActivity.startActivity(new Intent(quizActivity, ShowPlans.class).putExtra("id", this.l3Id));
        this.customAlertDialog.dismiss();
        this.callback.activity.finish();
    }
}
