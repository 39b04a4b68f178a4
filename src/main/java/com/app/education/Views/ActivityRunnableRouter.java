package com.app.education.Views;

/**
 * Runnable that dispatches to one of three screen tasks by index. Target must match the cast of its
 * case.
 */
public final class ActivityRunnableRouter implements Runnable {
    public final int index;
    public final Object target;

    public ActivityRunnableRouter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                DeleteUserCallback.runLogoutProcess((DeleteUserCallback) target);
                break;
            case 1:
                CartActivity.forwardEnablePaypalButton((CartActivity) target);
                break;
            case 2:
                MainDashboard.runScheduledTask((MainDashboard) target);
                break;
        }
    }
}
