/*
 * Click listener that holds the views, the dialog, the loader and the otp of a change password
 * dialog, and on a tap hands them all to ChangePasswordDialog.onSaveClicked together with the
 * tapped view.
 */
package com.app.education.CustomDialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tuyenmonkey.mkloader.MKLoader;

public final class SavePasswordClickListener implements View.OnClickListener {
    public final ChangePasswordDialog changePasswordDialog;
    public final Button saveButton;
    public final EditText etOldPassword;
    public final EditText etNewPassword;
    public final EditText etConfirmPassword;
    public final Dialog dialog;
    public final MKLoader progressbar;
    public final String otp;

    public SavePasswordClickListener(ChangePasswordDialog changePasswordDialog, Button saveButton, EditText etOldPassword, EditText etNewPassword, EditText etConfirmPassword, Dialog dialog, MKLoader progressbar, String otp) {
        this.changePasswordDialog = changePasswordDialog;
        this.saveButton = saveButton;
        this.etOldPassword = etOldPassword;
        this.etNewPassword = etNewPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.dialog = dialog;
        this.progressbar = progressbar;
        this.otp = otp;
    }

    @Override
    public final void onClick(View view) {
        // The EditText objects are passed rather than their text, so their contents at click time
        // reach onSaveClicked. The otp is the string fixed when the listener was created.
        ChangePasswordDialog.onSaveClicked(changePasswordDialog, saveButton, etOldPassword, etNewPassword, etConfirmPassword, dialog, progressbar, otp, view);
    }
}
