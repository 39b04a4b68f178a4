/*
 * Forwards every model it observes to HomeFragment.setQuizModel for the fragment given at
 * construction. onChanged passes the model on as it is, null included.
 */
package com.app.education.Fragments;

import androidx.lifecycle.Observer;

import com.app.education.Modals.TestModals.TestPercentageModel;

/**
 * Observer of the quiz count (kind 0): hands the count to HomeFragment.
 */
public final class QuizCountObserver implements Observer<TestPercentageModel> {
    public final int kind;
    public final HomeFragment target;

    public QuizCountObserver(HomeFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(TestPercentageModel model) {
        HomeFragment.setQuizModel(target, model);
    }
}
