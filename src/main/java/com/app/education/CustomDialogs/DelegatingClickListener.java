/*
 * Routes a view click to one of two static handlers, chosen by kind. The four stored objects are
 * cast to the types that handler takes and passed with the clicked view last.
 */
package com.app.education.CustomDialogs;

import android.view.View;
import android.widget.LinearLayout;

import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Views.CartActivity;

public final class DelegatingClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DelegatingClickListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the option handler. Every other value, negative ones included, goes to
        // the cart delete handler, so a kind that does not match the stored objects fails with a
        // ClassCastException at the casts.
        switch (kind) {
            case 0:
                ProgressDialog.onOptionClick((ProgressDialog) first, (LinearLayout) second, (LinearLayout) third, (LinearLayout) fourth, view);
                break;
            default:
                CartActivity.forwardDeleteItemClick((CartActivity) first, (String) second, (EduGorillaDatabase) third, (CustomAlertDialog) fourth, view);
                break;
        }
    }
}
