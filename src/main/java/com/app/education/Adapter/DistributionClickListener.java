package com.app.education.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Modals.TestModals.EbookModal;

/**
 * holder holds a CustomAlertDialog for kind 0 and a view holder for kind 1, so it is kept as
 * Object and cast in onClick. Kind 1 (a marks-table row) has no handler in the app, so its click
 * does nothing.
 */
public final class DistributionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object model;
    public final int position;
    public final Object holder;

    public DistributionClickListener(EbookAdapter ebookAdapter, EbookModal ebookModal, int position, CustomAlertDialog customAlertDialog) {
        this.kind = 0;
        this.owner = ebookAdapter;
        this.model = ebookModal;
        this.position = position;
        this.holder = customAlertDialog;
    }

    /**
     * position is captured at construction and never updated, so the handler gets the value from
     * when the listener was made.
     */
    public DistributionClickListener(RecyclerView.Adapter marksDistributionTableAdapter, Object distributionTableModal, RecyclerView.ViewHolder myViewHolder, int position) {
        this.kind = 1;
        this.owner = marksDistributionTableAdapter;
        this.model = distributionTableModal;
        this.holder = myViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EbookAdapter.onDialogCancelClicked((EbookAdapter) this.owner, (EbookModal) this.model, this.position, (CustomAlertDialog) this.holder, view);
                return;
        }
    }
}
