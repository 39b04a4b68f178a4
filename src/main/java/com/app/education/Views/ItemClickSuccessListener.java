package com.app.education.Views;

import android.widget.TextView;

import com.app.education.Adapter.L1Adapter;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Serves both a list click and a task success callback. The target must be
 * PhoneVerificationActivity for success; the list click came from a test-list screen that is not
 * part of the app, so it does nothing.
 */
public final class ItemClickSuccessListener implements L1Adapter.OnL1ItemClicked, OnSuccessListener {
    public final Object target;

    public ItemClickSuccessListener(Object target) {
        this.target = target;
    }

    @Override // com.app.education.Adapter.L1Adapter.OnL1ItemClicked
    public void onItemClicked(String name, int id, TextView view) {
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        // The result is cast to Void, so the task must complete with null. Any other result throws
        // ClassCastException.
        PhoneVerificationActivity.showAutoVerifyTimer((PhoneVerificationActivity) this.target, (Void) result);
    }
}
