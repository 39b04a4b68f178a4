package com.app.education.Adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.AnswerGridItemModal;

/**
 * One listener serves two adapters. The constructor fixes kind, and kind decides how owner and
 * payload are cast.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind; // 0 = AnswersBottomSheetAdapter, 1 = an exam-category row

    public final Object owner;
    public final int position;
    public final Object payload;

    /**
     * Here position comes before payload. The exam-category constructor takes them the other way
     * round.
     */
    public SwitchClickListener(@NonNull AnswersBottomSheetAdapter owner, int position, @NonNull AnswerGridItemModal payload) {
        kind = 0;

        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    public SwitchClickListener(@NonNull RecyclerView.Adapter owner, @NonNull RecyclerView.ViewHolder payload, int position) {
        kind = 1;

        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to AnswersBottomSheetAdapter, and any other kind does nothing.
        switch (kind) {
            case 0: AnswersBottomSheetAdapter.onAnswerClick((AnswersBottomSheetAdapter) owner, position, (AnswerGridItemModal) payload, view); break;
        }
    }
}
