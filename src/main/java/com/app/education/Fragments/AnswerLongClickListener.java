/*
 * Routes a long press on an answer view to a static fragment handler chosen by type: 0 goes to
 * AnswersFragment and any other value to TestEngineFragment. The handler's boolean result is
 * returned unchanged.
 */
package com.app.education.Fragments;

import android.view.View;

public final class AnswerLongClickListener implements View.OnLongClickListener{

    public static final AnswerLongClickListener ANSWERS = new AnswerLongClickListener(0);
    public static final AnswerLongClickListener TEST_ENGINE = new AnswerLongClickListener(1);
    public final int type;
    public AnswerLongClickListener(int type) { this.type = type; }

    @Override
    public final boolean onLongClick(View view) {
        switch(type) {
            case 0:
                return AnswersFragment.onAnswerLongClick(view);
            default:
                return TestEngineFragment.onAnswerLongClick(view);
        }
    }
}
