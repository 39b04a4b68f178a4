/*
 * Routes a click to a static handler chosen by kind and passes along the stored owner, value and
 * model objects.
 */
package com.app.education.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.TestModals.EbookModal;
import com.app.education.Modals.VideoCourseModal;

import java.util.ArrayList;

/**
 * The casts in onClick depend on kind. Kind 1 (a session-date list) has no handler in the app. The
 * others expect a view holder or an ArrayList plus a course modal. A mismatch throws
 * ClassCastException on click.
 */
public final class CourseActionClickListener implements View.OnClickListener {
    /**
     * All four fields are public and final, fixed at construction.
     */
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object model;

    public CourseActionClickListener(RecyclerView.Adapter adapter, Object value, Object model, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.value = value;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to the e-book delete-confirmation handler. Every other kind, 1 included,
        // goes to VideoCourseAdapter's handler.
        switch (this.kind) {
            case 0:
                EbookAdapter.onCourseLayoutActionClicked((EbookAdapter) this.owner, (EbookAdapter.EbookCourseLayoutViewHolder) this.value, (EbookModal) this.model, view);
                return;
            default:
                VideoCourseAdapter.onCourseListActionClicked((VideoCourseAdapter) this.owner, (ArrayList) this.value, (VideoCourseModal) this.model, view);
                return;
        }
    }
}
