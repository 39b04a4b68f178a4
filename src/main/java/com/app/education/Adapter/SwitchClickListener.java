package com.app.education.Adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.education.Modals.AnswerGridItemModal;

/**
 * One listener serves two adapters. The constructor fixes kind, and kind decides how owner and
 * payload are cast.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind; // 0 = AnswersBottomSheetAdapter, 1 = L2Adapter

    public final Object owner;
    public final int position;
    public final Object payload;

    /**
     * Here position comes before payload. The L2Adapter constructor takes them the other way
     * round.
     */
    public SwitchClickListener(@NonNull AnswersBottomSheetAdapter owner, int position, @NonNull AnswerGridItemModal payload) {
        kind = 0;

        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    public SwitchClickListener(@NonNull L2Adapter owner, @NonNull L2Adapter.L2ViewHolder payload, int position) {
        kind = 1;

        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 goes to L2Adapter.
        switch (kind) {
            case 0: AnswersBottomSheetAdapter.onAnswerClick((AnswersBottomSheetAdapter) owner, position, (AnswerGridItemModal) payload, view); break;
            default: L2Adapter.onSwitchClick((L2Adapter) owner, (L2Adapter.L2ViewHolder) payload, position, view); break;
        }
    }
}
