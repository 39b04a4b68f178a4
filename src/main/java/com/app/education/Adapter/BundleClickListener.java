/*
 * Routes a click to one of two static handlers chosen by kind, so one listener class serves both a
 * video course row and a bundle dialog button. The untyped fields are cast back in onClick, so
 * each caller must pass objects that match its kind.
 */
package com.app.education.Adapter;

import android.content.Intent;
import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Fragments.MultipleBundles;
import com.app.education.Modals.VideoCourseModal;

public final class BundleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final Object model;

    public BundleClickListener(Object owner, Object holder, Object model, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoCourseAdapter.onCourseClicked((VideoCourseAdapter) this.owner, (VideoCourseAdapter.VideoCourseLayoutViewHolder) this.holder, (VideoCourseModal) this.model, view);
                return;
            // Every kind other than 0 lands here, so holder must be an Intent and model a
            // CustomAlertDialog, or the casts throw.
            default:
                MultipleBundles.onDialogConfirmClicked((MultipleBundles) this.owner, (Intent) this.holder, (CustomAlertDialog) this.model, view);
                return;
        }
    }
}
