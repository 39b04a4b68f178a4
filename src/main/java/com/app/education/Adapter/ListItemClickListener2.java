package com.app.education.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.VideoCourseModal;

import java.util.ArrayList;

/**
 * The casts in onClick depend on kind. Kinds 0 and 1 (an ebook list, a session-date list) have no
 * handler in the app; the others expect an ArrayList plus a course modal. A mismatch throws
 * ClassCastException on click.
 */
public final class ListItemClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object model;

    public ListItemClickListener2(RecyclerView.Adapter adapter, Object value, Object model, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.value = value;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                VideoCourseAdapter.onCourseListActionClicked((VideoCourseAdapter) this.owner, (ArrayList) this.value, (VideoCourseModal) this.model, view);
                return;
        }
    }
}
