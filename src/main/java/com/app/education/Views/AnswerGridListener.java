package com.app.education.Views;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Modals.AnswerGridItemModal;

/**
 * There is no kind field here. The method that fires decided the target type: a quiz-answer
 * screen for grid clicks and an ebook screen for refresh. Neither screen is part of the app, so
 * both callbacks do nothing.
 */
public final class AnswerGridListener implements SwipeRefreshLayout.OnRefreshListener, AnswerGridItemModal.OnItemClickListener {
    public final Object target;

    public AnswerGridListener(AppCompatActivity activity) {
        this.target = activity;
    }

    @Override // com.app.education.Modals.AnswerGridItemModal.OnItemClickListener
    public void onItemClick(AnswerGridItemModal answerGridItemModal) {
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
    }
}
