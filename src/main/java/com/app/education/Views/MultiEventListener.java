package com.app.education.Views;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Helpers.Common;

/**
 * Kind only affects onOTPReceived. A refresh came from a classroom screen that is not part of the
 * app, so it does nothing, whatever kind holds.
 */
public final class MultiEventListener implements SwipeRefreshLayout.OnRefreshListener, Common.OTPListener {
    public final int kind;
    public final Object target;

    public MultiEventListener(AppCompatActivity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override // com.app.education.Helpers.Common.OTPListener
    public void onOTPReceived(String str) {
        // Only kind 2 reaches PhoneVerificationActivity. Every other value, including 0 and 1,
        // goes to VerificationActivity.
        switch (this.kind) {
            case 2:
                PhoneVerificationActivity.onOtpReceived((PhoneVerificationActivity) this.target, str);
                return;
            default:
                VerificationActivity.handleOtpReceived((VerificationActivity) this.target, str);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
    }
}
