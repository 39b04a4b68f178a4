package com.app.education.Adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * kind 0 was a paused-exam row and every other value a tagged-list row; neither list is part of
 * the app, so a click does nothing. position is fixed at creation.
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
        }
    }
}
