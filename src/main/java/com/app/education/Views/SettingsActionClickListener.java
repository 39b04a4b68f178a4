/*
 * Forwards a click on a SettingsActivity view to one of two static SettingsActivity handlers,
 * picked by clickKind. Kind 0 calls showDeleteMenu, and any other int, such as 1, calls
 * showChangePasswordDialog, each with the stored activity and view.
 */
package com.app.education.Views;

import android.view.View;

public final class SettingsActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity target;

    public SettingsActionClickListener(SettingsActivity settingsActivity, int clickKind) {
        this.kind = clickKind;
        this.target = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsActivity.showDeleteMenu(this.target, view);
                return;
            default:
                SettingsActivity.showChangePasswordDialog(this.target, view);
                return;
        }
    }
}
