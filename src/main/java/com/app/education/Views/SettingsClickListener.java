/*
 * Routes a click on a SettingsActivity view to one of two static handlers, picked by clickKind.
 * Kind 0 calls onNotificationToggle, and every other value, such as 1 or -1, calls
 * openLanguageScreen with the activity and view.
 */
package com.app.education.Views;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity target;

    public SettingsClickListener(SettingsActivity settingsActivity, int clickKind) {
        this.kind = clickKind;
        this.target = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsActivity.onNotificationToggle(this.target, view);
                return;
            default:
                SettingsActivity.openLanguageScreen(this.target, view);
                return;
        }
    }
}
