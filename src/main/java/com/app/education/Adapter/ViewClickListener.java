package com.app.education.Adapter;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.stripe.android.stripe3ds2.views.InformationZoneView;
import com.stripe.android.view.PaymentMethodsAdapter;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind; // 0 = BoughtAdapter, 1 = L5Adapter

    public final Object target;

    public ViewClickListener(@NonNull Object target, int id) {
        kind = id;

        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to BoughtAdapter and 1 to L5Adapter. 2 goes to InformationZoneView, and any other
        // value to PaymentMethodsAdapter. target must match the cast for its kind.
        switch (kind) {
            case 0: BoughtAdapter.onCloseClick((Dialog) target, view); break;
            case 1: L5Adapter.onTaggedItemClick((L5Adapter) target, view); break;
            case 2: InformationZoneView.c((InformationZoneView) target, view); break;
            default: PaymentMethodsAdapter.e((PaymentMethodsAdapter) target, view); break;
        }
    }
}
