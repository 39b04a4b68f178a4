/*
 * Binds a list of names into single-text rows for a RecyclerView. The list is held by reference,
 * so the caller must notify the adapter after changing it.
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

/**
 * The names of the exams the app covers, one cell each, for the intro screen's grid.
 */
public class App_Content extends RecyclerView.Adapter<App_Content.ContentViewHolder> {
    private final ArrayList<String> names;
    private final Context context;

    public App_Content(ArrayList<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so the row's theme
        // follows that context.
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.app_content_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        holder.name.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * The only view a row has; it is found once per holder and reused on every rebind.
         */
        final TextView name;

        ContentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_app_content);
        }
    }
}
