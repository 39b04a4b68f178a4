/*
 * Sends a click on an adapter item to the ebook adapter (kind 0) or the video course adapter (any
 * other kind). What holder holds depends on kind: the ebook view holder for kind 0 and an
 * ArrayList otherwise.
 */
package com.app.education.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.TestModals.EbookModal;
import com.app.education.Modals.VideoCourseModal;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final Object model;

    /**
     * Owner is typed only as a RecyclerView.Adapter, so the caller must pass the adapter class
     * that matches kind, or the cast in onClick throws.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, Object holder, Object model, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EbookAdapter.onCourseLayoutClicked((EbookAdapter) this.owner, (EbookAdapter.EbookCourseLayoutViewHolder) this.holder, (EbookModal) this.model, view);
                return;
            // Every kind other than 0 ends up here, so holder is cast to a raw ArrayList, not a
            // view holder.
            default:
                VideoCourseAdapter.onCourseListClicked((VideoCourseAdapter) this.owner, (ArrayList) this.holder, (VideoCourseModal) this.model, view);
                return;
        }
    }
}
