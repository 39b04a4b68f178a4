/*
 * Routes a click on a SettingsActivity view to one of two static handlers, picked by clickKind.
 * Kind 0 calls goBack, and any other value, such as 1, calls showLogoutDialog, each given the
 * stored activity and view.
 */
package com.app.education.Views;

import android.view.View;

public final class SettingsOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity target;

    public SettingsOptionClickListener(SettingsActivity settingsActivity, int clickKind) {
        this.kind = clickKind;
        this.target = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsActivity.goBack(this.target, view);
                return;
            default:
                SettingsActivity.showLogoutDialog(this.target, view);
                return;
        }
    }
}
