/*
 * Carries the arguments for one of two dialog-confirm handlers, for either a video course adapter
 * or the activation key screen. Each constructor fixes kind and fills the same fields, and onClick
 * casts them back before forwarding the click. Because the fields are shared, their names fit only
 * the first use.
 */
package com.app.education.Adapter;

import android.content.Intent;
import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Modals.VideoCourseModal;
import com.app.education.Views.ActivationKeyActivity;

public final class CourseDatabaseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;
    public final Object model;
    public final CustomAlertDialog dialog;
    public final Object intent;

    public CourseDatabaseClickListener(VideoCourseAdapter courseAdapter, EduGorillaDatabase eduGorillaDatabase, VideoCourseModal courseModal, CustomAlertDialog customAlertDialog, Intent intent) {
        this.kind = 0;
        this.owner = courseAdapter;
        this.data = eduGorillaDatabase;
        this.model = courseModal;
        this.dialog = customAlertDialog;
        this.intent = intent;
    }

    /**
     * Sets kind 1. The three strings are spread over the data, model and intent fields, so the
     * same slots carry the code, key and name instead of a database, modal and Intent.
     */
    public CourseDatabaseClickListener(ActivationKeyActivity owner, String courseAccessCode, String activationKey, String courseName, CustomAlertDialog dialog) {
        this.kind = 1;
        this.owner = owner;
        this.data = courseAccessCode;
        this.model = activationKey;
        this.intent = courseName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoCourseAdapter.onDialogConfirmClicked((VideoCourseAdapter) this.owner, (EduGorillaDatabase) this.data, (VideoCourseModal) this.model, this.dialog, (Intent) this.intent, view);
                return;
            // Only the second constructor sets kind 1, so this branch always receives the three
            // strings in the order that constructor stored them.
            default:
                ActivationKeyActivity.onDialogConfirmClicked((ActivationKeyActivity) this.owner, (String) this.data, (String) this.model, (String) this.intent, this.dialog, view);
                return;
        }
    }
}
