/*
 * Feeds a RecyclerView one chip per string. Each row inflates item_chip, and its tv_chip TextView
 * shows the string at that position. A null list is held as an empty one, so the count is zero.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each course of interest of the profile as a chip.
 */
public class ChipsAdapter extends RecyclerView.Adapter<ChipsAdapter.ChipViewHolder> {
    private final List<String> coi;
    private final Context context;

    public ChipsAdapter(List<String> coi, Context context) {
        // A null list becomes an empty one, so getItemCount gives 0 and nothing is bound. A
        // non-null list is kept by reference, so later edits to it show only after a notify call.
        this.coi = coi == null ? new ArrayList<>() : coi;
        this.context = context;
    }

    @NonNull
    @Override
    public ChipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the layout params from item_chip while
        // leaving RecyclerView to add the view itself.
        return new ChipViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChipViewHolder holder, int position) {
        holder.chip.setText(coi.get(position));
    }

    @Override
    public int getItemCount() {
        return coi.size();
    }

    static class ChipViewHolder extends RecyclerView.ViewHolder {
        final TextView chip;

        ChipViewHolder(View itemView) {
            super(itemView);
            chip = itemView.findViewById(R.id.tv_chip);
        }
    }
}
