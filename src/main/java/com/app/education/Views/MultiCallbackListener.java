package com.app.education.Views;

import com.google.android.gms.tasks.OnFailureListener;
import com.hbb20.CountryCodePicker;

/**
 * One object serves two callback interfaces. A country change does nothing, and a failure casts
 * target to PhoneVerificationActivity, so target must match or a ClassCastException follows.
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
