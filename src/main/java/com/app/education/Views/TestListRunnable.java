package com.app.education.Views;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A pending task of a screen; running it does nothing.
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
