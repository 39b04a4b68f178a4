/*
 * Sends a click to one of two single-argument handlers chosen by kind, with the target cast to
 * match that kind.
 */
package com.app.education.Adapter;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 matches no case, so the click has no effect.
        switch (this.kind) {
            case 0:
                EbookAdapter.onItemViewClicked((EbookAdapter) this.target, view);
                return;
            case 1:
                VideoCourseAdapter.onDialogCancelClicked((CustomAlertDialog) this.target, view);
                return;
        }
    }
}
