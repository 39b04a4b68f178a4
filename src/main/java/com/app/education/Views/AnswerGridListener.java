package com.app.education.Views;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Modals.AnswerGridItemModal;

import h.g_2;

/**
 * There is no kind field here. The method that fires decides the target type: QuizAnswerActivity
 * for grid clicks and EbookActivity for refresh.
 */
public final class AnswerGridListener implements SwipeRefreshLayout.OnRefreshListener, AnswerGridItemModal.OnItemClickListener {
    public final Object target;

    public AnswerGridListener(g_2 activity) {
        this.target = activity;
    }

    @Override // com.app.education.Modals.AnswerGridItemModal.OnItemClickListener
    public void onItemClick(AnswerGridItemModal answerGridItemModal) {
        QuizAnswerActivity.onAnswerGridItemClick((QuizAnswerActivity) this.target, answerGridItemModal);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        EbookActivity.onSwipeRefresh((EbookActivity) this.target);
    }
}
