package com.app.education.Views;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Adapter.LanguageAdapter;
import com.app.education.Helpers.Common;
import com.app.education.Modals.LanguageModal;

import h.g_2;

/**
 * Kind only affects onOTPReceived. Language clicks and refreshes always cast target to their own
 * activity, whatever kind holds.
 */
public final class MultiEventListener implements SwipeRefreshLayout.OnRefreshListener, LanguageAdapter.OnItemClickListener, Common.OTPListener {
    public final int kind;
    public final Object target;

    public MultiEventListener(g_2 activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override // com.app.education.Adapter.LanguageAdapter.OnItemClickListener
    public void onItemClick(LanguageModal languageModal) {
        LanguageActivity.onLanguageSelected((LanguageActivity) this.target, languageModal);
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
        ClassroomAssistanceActivity.onSwipeRefresh((ClassroomAssistanceActivity) this.target);
    }
}
