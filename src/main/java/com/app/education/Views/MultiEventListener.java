/*
 * Lets one object act as a language-list click listener, an OTP listener and a swipe-refresh
 * listener for an activity. Each callback casts the stored activity separately, so the listener
 * should be registered only for callbacks that match the activity's type.
 */
package com.app.education.Views;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Adapter.LanguageAdapter;
import com.app.education.Helpers.Common;
import com.app.education.Modals.LanguageModal;

/**
 * Kind only affects onOTPReceived; a refresh does nothing. Language clicks cast target to their own
 * activity, whatever kind holds.
 */
public final class MultiEventListener implements SwipeRefreshLayout.OnRefreshListener, LanguageAdapter.OnItemClickListener, Common.OTPListener {
    public final int kind;
    public final Object target;

    public MultiEventListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override // com.app.education.Adapter.LanguageAdapter.OnItemClickListener
    public void onItemClick(LanguageModal languageModal) {
        // Throws ClassCastException if the stored activity is not a LanguageActivity, even though
        // the constructor accepts any AppCompatActivity.
        LanguageActivity.onLanguageSelected((LanguageActivity) this.target, languageModal);
    }

    @Override // com.app.education.Helpers.Common.OTPListener
    public void onOTPReceived(String otp) {
        // Kind 2 hands the OTP to PhoneVerificationActivity. Every other kind, such as 0 or 1,
        // sends it to VerificationActivity.handleOtpReceived, so the target must be that type.
        switch (this.kind) {
            case 2:
                PhoneVerificationActivity.onOtpReceived((PhoneVerificationActivity) this.target, otp);
                return;
            default:
                VerificationActivity.handleOtpReceived((VerificationActivity) this.target, otp);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
    }
}
