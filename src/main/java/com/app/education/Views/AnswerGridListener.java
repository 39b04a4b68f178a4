/*
 * Registers as both an answer-grid item listener and a swipe-refresh listener, with empty bodies,
 * so registering it has no effect on clicks or refreshes.
 */
package com.app.education.Views;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Modals.AnswerGridItemModal;

/**
 * Listens for answer-grid clicks and swipe refreshes; both callbacks do nothing.
 */
public final class AnswerGridListener implements SwipeRefreshLayout.OnRefreshListener, AnswerGridItemModal.OnItemClickListener {
    /**
     * Neither callback reads this field. It only keeps a reference to the activity for as long as
     * the listener itself is reachable.
     */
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
