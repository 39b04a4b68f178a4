package com.app.education.Adapter;

import android.app.Dialog;
import android.view.View;

import com.app.education.CustomDialogs.GeneralInstructionDialog;
import com.app.education.CustomViews.ContactUsBottomSheet;

/**
 * Shared click handler for a course view holder (kind 0) and dialog buttons (kinds 2 and 3). For
 * dialog kinds, owner is the wrapper class and argument the Dialog it shows.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DialogClickListener2(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoCourseAdapter.onCourseLayoutClicked((VideoCourseAdapter) this.owner, (VideoCourseAdapter.VideoCourseLayoutViewHolder) this.argument, view);
                return;
            case 2:
                GeneralInstructionDialog.onContinueClicked((GeneralInstructionDialog) this.owner, (Dialog) this.argument, view);
                return;
            case 3:
                ContactUsBottomSheet.onOpenFeedbackClick((ContactUsBottomSheet) this.owner, (Dialog) this.argument, view);
                return;
        }
    }
}
