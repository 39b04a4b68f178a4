package com.app.education.Adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * kind 0 goes to ExamPauseListAdapter and every other value to L5Adapter. owner must be that
 * adapter, and position is fixed at creation.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind; // 0 = ExamPauseListAdapter, 1 = L5Adapter

    public final Object owner;
    public final int position;

    public IndexedClickListener(@NonNull RecyclerView.Adapter owner, int position, int id) {
        kind = id;

        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ExamPauseListAdapter.onItemClick((ExamPauseListAdapter) owner, position, view); break;
            default: L5Adapter.onItemClick((L5Adapter) owner, position, view); break;
        }
    }
}
