package com.app.education.Views;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Modals.AnswerGridItemModal;
import com.google.android.gms.tasks.OnSuccessListener;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One object implements three unrelated listener interfaces, and each casts host to a different
 * activity. Only the callback that matches the host type may be invoked; the others throw
 * ClassCastException.
 */
public final class SearchCallbacks implements AnswerGridItemModal.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, OnSuccessListener {
    public final Object host;

    public SearchCallbacks(AppCompatActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AnswerGridItemModal item) {
        ActivityAnswers.onGridItemClick((ActivityAnswers) host, item);
    }

    @Override
    public void onRefresh() {
        MyPackageActivity.refreshPackageData((MyPackageActivity) host);
    }

    @Override
    public void onSuccess(Object result) {
        // Void can only hold null, so a non-null result throws ClassCastException.
        VerificationActivity.startCountdownTimer((VerificationActivity) host, (Void) result);
    }
}
