/*
 * Routes one dashboard menu click to a static MainDashboard handler chosen by a number fixed at
 * construction; the handler then opens the profile or attempted-tests screen.
 */
package com.app.education.Views;

import android.view.View;

/**
 * Dashboard click. Kind 0 runs the profile button handler, and any other value runs the attempted
 * tests one.
 */
public final class DashboardProfileClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the profile handler; 1 and every other value reach the attempted-tests
     * handler.
     */
    public final int kind;
    public final MainDashboard target;

    public DashboardProfileClickListener(MainDashboard mainDashboard, int i) {
        this.kind = i;
        this.target = mainDashboard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainDashboard.onProfileClick(this.target, view);
                return;
            default:
                MainDashboard.onAttemptedTestsClick(this.target, view);
                return;
        }
    }
}
