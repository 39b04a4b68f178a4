/*
 * Click listener for the mobile-number steps of EditProfile. Index 0 verifies an entered OTP and
 * any other index submits a mobile number. Both share the EditText, but the meanings of data and
 * extra change with the index.
 */
package com.app.education.Views;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;

public final class EditProfileClickHandler implements View.OnClickListener {
    public final int index;
    public final EditProfile profile;
    public final EditText text;
    public final Object data;
    public final Object extra;

    public EditProfileClickHandler(EditProfile profile, EditText text, Object data, Object extra, int index) {
        this.index = index;
        this.profile = profile;
        this.text = text;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch(index){
             // In this branch, data must be a String and extra a Dialog.
             case 0: EditProfile.verifyMobileOtpClick(profile, text, (String) data, (Dialog) extra, view);
                break;
            // In this branch, data must be the CountryCodePicker and extra the Button.
            default: EditProfile.submitMobileNumberClick(profile, text, (CountryCodePicker) data, (Button) extra, view);
                break;
        }
    }
}
