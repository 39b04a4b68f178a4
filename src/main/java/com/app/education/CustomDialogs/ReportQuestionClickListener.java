/*
 * Holds everything one report-question submit needs, captured when the dialog is built. On click
 * it passes all of it, plus the clicked view, to ReportQuestionDialog.onSubmitClick, which hands
 * control back to the dialog instance in owner. The object keeps no state beyond these final
 * fields, so each shown dialog gets its own listener.
 */
package com.app.education.CustomDialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tuyenmonkey.mkloader.MKLoader;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.List;

public final class ReportQuestionClickListener implements View.OnClickListener {

    public final ReportQuestionDialog owner;
    public final Button submitButton;
    public final BetterSpinner spinner;
    public final EditText commentInput;
    /**
     * Raw list of reason labels in resource order. submitReport matches the spinner text against
     * it to derive the 1-based report key, so it must be the same list the spinner adapter shows.
     */
    public final List options;
    public final String questionId;
    public final int testId;
    public final String sectionId;
    public final String sectionName;
    public final int questionNumber;
    public final MKLoader loader;
    public final Dialog dialog;
    public final String language;

    public ReportQuestionClickListener(ReportQuestionDialog owner, Button submitButton, BetterSpinner spinner,
                                       EditText commentInput, List options, String questionId, int testId,
                                       String sectionId, String sectionName, int questionNumber, MKLoader loader,
                                       Dialog dialog, String language) {
        this.owner = owner;
        this.submitButton = submitButton;
        this.spinner = spinner;
        this.commentInput = commentInput;
        this.options = options;
        this.questionId = questionId;
        this.testId = testId;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.questionNumber = questionNumber;
        this.loader = loader;
        this.dialog = dialog;
        this.language = language;
    }

    /**
     * Nothing is read from the views here; the spinner and comment text are read later, inside
     * submitReport.
     */
    @Override
    public final void onClick(View view) {
        ReportQuestionDialog.onSubmitClick(owner, submitButton, spinner, commentInput, options, questionId, testId, sectionId, sectionName, questionNumber, loader, dialog, language, view);
    }
}
