package com.app.education.Views;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Index 0 ran an exam-calendar task and every other index a test-list task. Neither screen is
 * part of the app, so running it does nothing.
 */
public final class TestListRunnable implements Runnable {
    public final int index;
    public final Object target;

    public TestListRunnable(AppCompatActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(index){
        }
    }
}
