/*
 * Routes a long press on an answer's select view to a static fragment handler chosen by type: 0
 * goes to AnswersFragment and any other value to TestEngineFragment. The view is passed along, and
 * the handler's result is returned as the consumed flag.
 */
package com.app.education.Fragments;

import android.view.View;

public final class AnswerSelectLongClickListener implements View.OnLongClickListener{

    public static final AnswerSelectLongClickListener ANSWERS = new AnswerSelectLongClickListener(0);
    public static final AnswerSelectLongClickListener TEST_ENGINE = new AnswerSelectLongClickListener(1);
    public final int type;
    public AnswerSelectLongClickListener(int type) { this.type = type; }

    @Override
    public final boolean onLongClick(View view) {
        switch(type) {
            case 0:
                return AnswersFragment.onAnswerSelectLongClick(view);
            default:
                return TestEngineFragment.onAnswerSelectLongClick(view);
        }
    }
}
