package com.app.education.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.TestModals.EbookModal;
import com.app.education.Views.ActivationKeyActivity;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * What each field holds depends on kind. For kind 0, target is the EbookModal and extra the
 * holder. Kind 2 needs a Context owner, an Intent target and the dialog as extra; every other kind
 * goes to ActivationKeyActivity.
 */
public final class ActivationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public ActivationClickListener(Object owner, Object target, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EbookAdapter.onEbookClicked((EbookAdapter) this.owner, (EbookModal) this.target, (EbookAdapter.EbookCourseLayoutViewHolder) this.extra, view);
                return;
            case 2:
                CommonMethods.onDialogConfirmClicked((Context) this.owner, (Intent) this.target, (CustomAlertDialog) this.extra, view);
                return;
            default:
                ActivationKeyActivity.onActivateClicked((ActivationKeyActivity) this.owner, (MKLoader) this.target, (ConstraintLayout) this.extra, view);
                return;
        }
    }
}
