package com.app.education.Views;

import com.google.android.gms.tasks.OnFailureListener;
import com.hbb20.CountryCodePicker;

/**
 * One object serves two callback interfaces. The country change came from a sign-up callback that
 * is not part of the app (sign-up listens to the picker itself), so it does nothing; a failure
 * casts target to PhoneVerificationActivity.
 */
public final class MultiCallbackListener implements CountryCodePicker.OnCountryChangeListener, OnFailureListener {
    public final Object target;

    public MultiCallbackListener(Object target) {
        this.target = target;
    }

    @Override // com.hbb20.CountryCodePicker.OnCountryChangeListener
    public void onCountrySelected() {
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        PhoneVerificationActivity.stopTimerOnSmsFailure((PhoneVerificationActivity) this.target, exc);
    }
}
