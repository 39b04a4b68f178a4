package com.app.education.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.VideoCourseModal;

import java.util.ArrayList;

/**
 * Sends a click to one handler, whatever kind holds. holder must be an ArrayList, and owner a
 * VideoCourseAdapter.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final Object model;

    public ItemClickListener(RecyclerView.Adapter adapter, Object holder, Object model, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                VideoCourseAdapter.onCourseListClicked((VideoCourseAdapter) this.owner, (ArrayList) this.holder, (VideoCourseModal) this.model, view);
                return;
        }
    }
}
