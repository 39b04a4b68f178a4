/*
 * Shows each language name in the platform's one-line list row and leaves the reaction to a tap
 * entirely to the listener passed at construction.
 */
package com.app.education.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.LanguageModal;

import java.util.List;

/**
 * The app's languages, one row each; tapping a row hands its language to the listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private final List<LanguageModal> languages;
    /**
     * Must be non-null, since every row tap calls it.
     */
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(LanguageModal languageModal);
    }

    public LanguageAdapter(List<LanguageModal> languages, OnItemClickListener listener) {
        this.languages = languages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform layout simple_list_item_1 holds a single TextView whose id is
        // android.R.id.text1, which the holder looks up.
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageModal language = languages.get(position);
        holder.tv_name.setText(language.getName());
        // The language is captured at bind time, so a recycled row reports the language it
        // currently shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(language));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;

        LanguageViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(android.R.id.text1);
        }
    }
}
