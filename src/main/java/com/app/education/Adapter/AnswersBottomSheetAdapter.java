/*
 * Binds the numbered answer cells of a bottom sheet. Each cell is coloured by its modal's type,
 * and taps go to the listener given at construction.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.AnswerGridItemModal;
import com.app.education.R;

import java.util.ArrayList;

public class AnswersBottomSheetAdapter extends RecyclerView.Adapter<AnswersBottomSheetAdapter.AnswersBottomSheetViewHolder> {
    private final ArrayList<AnswerGridItemModal> items;
    private final Context context;
    private final AnswerGridItemModal.OnItemClickListener listener;

    public AnswersBottomSheetAdapter(ArrayList<AnswerGridItemModal> items, Context context, AnswerGridItemModal.OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public AnswersBottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswersBottomSheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_grid_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AnswersBottomSheetViewHolder holder, int position) {
        AnswerGridItemModal item = items.get(position);
        holder.textView.setText(String.valueOf(item.getNumber()));
        // Type 2 gives a green square and type 4 a red one; every other type gives a white square.
        // For example, type 3 gets the white square, and below it gets the secondary text colour
        // instead of white.
        int background = item.getType() == 2 ? R.drawable.shape_green_square : item.getType() == 4 ? R.drawable.shape_red_square : R.drawable.shape_white_unborderd_square;
        holder.textView.setBackground(context.getDrawable(background));
        holder.textView.setTextColor(context.getColor(item.getType() == 3 ? R.color.colorSecondary : R.color.html_white));
        // Both markers in the item layout are hidden on every bind, so this sheet never shows the
        // current-question mark or the tick.
        holder.itemView.findViewById(R.id.current_question).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.tick_image).setVisibility(View.INVISIBLE);
        // Captures the item bound here; each bind replaces the listener, so a recycled cell never
        // reports an old item.
        holder.textView.setOnClickListener(v -> listener.onItemClick(item));
    }

    /**
     * Calls the same listener that a cell tap does; position and view are unused.
     */
    public static void onAnswerClick(AnswersBottomSheetAdapter adapter, int position, AnswerGridItemModal item, View view) {
        adapter.listener.onItemClick(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AnswersBottomSheetViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public AnswersBottomSheetViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.list_item_textview);
        }
    }
}
