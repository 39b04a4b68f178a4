/*
 * Feeds a list of items and an optional trailing progress row to a RecyclerView. startLoading and
 * stopLoading toggle a flag that adds one to the item count, and they notify an insertion or
 * removal at index list.size(). That index is where getItemViewType places the progress row.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.CurrentaffairModals;
import com.app.education.R;

import java.util.ArrayList;

/**
 * Current-affairs (or daily-news) rows: title and date; tapping a row shows or hides its text.
 * While a further page loads, a progress row follows the list.
 */
public class CurrentaffairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;
    public ArrayList<CurrentaffairModals> list;
    private final Context context;
    /**
     * True while the progress row is shown; it keeps repeated calls from inserting or removing
     * twice.
     */
    private boolean is_loading;

    public CurrentaffairAdapter(ArrayList<CurrentaffairModals> list, Context context) {
        this.list = list;
        this.context = context;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_title;
        final TextView tv_date;
        final TextView tv_content;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_current_affair_title);
            tv_date = itemView.findViewById(R.id.tv_current_affair_date);
            tv_content = itemView.findViewById(R.id.tv_current_affair_content);
        }
    }

    public void startLoading() {
        if (!is_loading) {
            is_loading = true;
            // The progress row lands at list.size(). For example, with 10 items it is position 10
            // and the count becomes 11.
            notifyItemInserted(list.size());
        }
    }

    public void stopLoading() {
        if (is_loading) {
            is_loading = false;
            // Uses list.size() as the progress row's position, so stopLoading must run before new
            // items are appended; otherwise the removal is reported at the wrong index.
            notifyItemRemoved(list.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            // A bare ProgressBar is the whole row, so no layout is inflated for it.
            return new RecyclerView.ViewHolder(new ProgressBar(context)) {
            };
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.current_affair_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The progress row has nothing to bind.
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        ItemViewHolder item = (ItemViewHolder) holder;
        CurrentaffairModals current_affair = list.get(position);
        item.tv_title.setText(current_affair.getTitle());
        item.tv_date.setText(current_affair.getDate());
        item.tv_content.setText(current_affair.getContent());
        // Collapsed on every bind, so a recycled holder does not stay expanded.
        item.tv_content.setVisibility(View.GONE);
        // Null content always stays hidden; otherwise each tap flips the text between shown and
        // hidden.
        item.itemView.setOnClickListener(view -> item.tv_content.setVisibility(
                item.tv_content.getVisibility() == View.VISIBLE || current_affair.getContent() == null ? View.GONE : View.VISIBLE));
    }

    @Override
    public int getItemCount() {
        return list.size() + (is_loading ? 1 : 0);
    }
}
