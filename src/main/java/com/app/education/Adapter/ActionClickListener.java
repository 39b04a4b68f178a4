/*
 * Routes a view click to one of four static handlers chosen by kind, casting the stored owner and
 * payload to the types that handler expects. Kind 2 and any value other than 0, 1, 3 or 4 match no
 * case, so the click is ignored.
 */
package com.app.education.Adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.LogoutDialog;
import com.app.education.Modals.AttemptedModal;
import com.app.education.Modals.MultipleVideoCoursesModal;

/**
 * kind picks the casts for both owner and payload.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final Object owner;
    public final Object payload;

    public ActionClickListener(@NonNull Object owner, @NonNull Object payload, int id) {
        kind = id;

        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // A wrong owner or payload type is not caught by the constructor and only throws
        // ClassCastException here, at click time. Case 1 also needs the payload to be an Integer,
        // which the handler gets after unboxing.
        switch (kind) {
            case 0: AttemptedAdapter.onRetakeClick((AttemptedAdapter) owner, (AttemptedModal) payload, view); break;
            case 1: BoughtAdapter.BoughtViewHolder.onStartTestClick((BoughtAdapter.BoughtViewHolder) owner, (Integer) payload, view); break;
            case 3: MultipleVideoCoursesAdapter.onCourseClick((MultipleVideoCoursesAdapter) owner, (MultipleVideoCoursesModal) payload, view); break;
            case 4: LogoutDialog.onConfirmClick((LogoutDialog) owner, (CustomAlertDialog) payload, view); break;
        }
    }
}
