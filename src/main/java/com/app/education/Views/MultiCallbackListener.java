package com.app.education.Views;

import com.app.education.Adapter.L2Adapter;
import com.google.android.gms.tasks.OnFailureListener;
import com.hbb20.CountryCodePicker;

/**
 * One object serves three callback interfaces. Each method casts target to a different type, so
 * target must match whichever callback fires or a ClassCastException follows.
 */
public final class MultiCallbackListener implements CountryCodePicker.h_2, L2Adapter.OnL2ItemClicked, OnFailureListener {
    public final Object target;

    public MultiCallbackListener(Object target) {
        this.target = target;
    }

    @Override // com.hbb20.CountryCodePicker.h_2
    public void a() {
        SignUpActivity$20.onCountryPickerChanged((SignUpActivity$20) this.target);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        PhoneVerificationActivity.stopTimerOnSmsFailure((PhoneVerificationActivity) this.target, exc);
    }

    @Override // com.app.education.Adapter.L2Adapter.OnL2ItemClicked
    public void onItemClicked(String str, int i) {
        TestListActivity$3.onL2ItemClicked((TestListActivity$3) this.target, str, i);
    }
}
