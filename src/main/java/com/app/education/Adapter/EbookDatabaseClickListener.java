/*
 * Holds the arguments for a dialog-confirm click from either the ebook adapter (kind 0) or the
 * plans fragment (kind 1). The database, Intent and dialog fields are typed, and only owner and
 * data are cast in onClick. The two constructors take the same values in a different order, but
 * each stores them in the same fields.
 */
package com.app.education.Adapter;

import android.content.Intent;
import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Fragments.PlansFragment;
import com.app.education.Modals.TestModals.EbookModal;

public final class EbookDatabaseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final EduGorillaDatabase database;
    public final Object data;
    public final Intent intent;
    public final CustomAlertDialog dialog;

    public EbookDatabaseClickListener(EbookAdapter owner, EduGorillaDatabase database, EbookModal data, Intent intent, CustomAlertDialog customAlertDialog) {
        this.kind = 0;
        this.owner = owner;
        this.database = database;
        this.data = data;
        this.intent = intent;
        this.dialog = customAlertDialog;
    }

    public EbookDatabaseClickListener(PlansFragment plansFragment, EduGorillaDatabase eduGorillaDatabase, String message, CustomAlertDialog customAlertDialog, Intent intent) {
        this.kind = 1;
        this.owner = plansFragment;
        this.database = eduGorillaDatabase;
        // For kind 1, data holds a String, so it is typed Object and cast in the kind 1 branch
        // below.
        this.data = message;
        this.dialog = customAlertDialog;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EbookAdapter.onDialogConfirmClicked((EbookAdapter) this.owner, this.database, (EbookModal) this.data, this.intent, this.dialog, view);
                return;
            // Only the second constructor sets kind 1, so this branch sees a PlansFragment owner
            // and String data.
            default:
                PlansFragment.onDialogConfirmClicked((PlansFragment) this.owner, this.database, (String) this.data, this.dialog, this.intent, view);
                return;
        }
    }
}
