package com.app.education.Views;

import android.view.View;

/**
 * Dashboard click. Kind 0 runs the primary button handler, and any other value runs the secondary
 * one.
 */
public final class DashboardClickListener2 implements View.OnClickListener {
    public final int kind;
    public final MainDashboard target;

    public DashboardClickListener2(MainDashboard mainDashboard, int i) {
        this.kind = i;
        this.target = mainDashboard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainDashboard.onPrimaryButtonClick(this.target, view);
                return;
            default:
                MainDashboard.onSecondaryButtonClick(this.target, view);
                return;
        }
    }
}
