/*
 * Touch listener that routes touch events to a static handler by index and returns that handler's
 * result. Under the View.OnTouchListener contract, a true result means the event is consumed.
 */
package com.app.education.Views;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerRouter implements View.OnTouchListener {
    /**
     * Index 0 has no case of its own, so this constant routes to QuizActivity.onViewPagerTouch,
     * just as QUIZ_TOUCH does.
     */
    public static final TouchListenerRouter MAIN_ENGINE_TOUCH = new TouchListenerRouter(0);

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (index) {
            // Only index 1 reaches ActivityAnswers.consumeTouch.
            case 1: return ActivityAnswers.consumeTouch(view, motionEvent);
            // Index 2, and any other value, go to QuizActivity.
            default: return QuizActivity.onViewPagerTouch(view, motionEvent);
        }
    }

    public static final TouchListenerRouter ACTIVITY_ANSWERS_TOUCH = new TouchListenerRouter(1);
    public final int index;
    public static final TouchListenerRouter QUIZ_TOUCH = new TouchListenerRouter(2);

    public TouchListenerRouter(int type) {
        this.index = type;
    }
}
