package com.app.education.Views;

import android.view.View;

/**
 * Dashboard click. Kind 0 handles the exam view, and every other value handles the settings view.
 */
public final class DashboardActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MainDashboard target;

    public DashboardActionClickListener(MainDashboard mainDashboard, int i) {
        this.kind = i;
        this.target = mainDashboard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainDashboard.onChangeExamClick(this.target, view);
                return;
            default:
                MainDashboard.onSettingsClick(this.target, view);
                return;
        }
    }
}
