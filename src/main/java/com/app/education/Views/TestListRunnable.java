package com.app.education.Views;

import h.g_2;

/**
 * Index 0 runs the ExamCalendarActivity task and every other index runs the TestListActivity one.
 * Target must match.
 */
public final class TestListRunnable implements Runnable {
    public final int index;
    public final Object target;

    public TestListRunnable(g_2 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(index){
             case 0: ExamCalendarActivity.runPendingTask((ExamCalendarActivity) target);
                break;
            default: TestListActivity.runPendingTask((TestListActivity) target);
                break;
        }
    }
}
