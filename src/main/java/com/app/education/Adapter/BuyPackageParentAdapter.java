/*
 * Shows each package with its name and a text block of its children, one per line, each followed
 * by its sub-items. The adapter keeps the picked index. A tap on the row or on the radio records
 * that index, reports the package to the listener and rebinds all rows, so only one radio is
 * checked.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.TestModals.BuyPackageChildModal;
import com.app.education.Modals.TestModals.BuyPackageParentModal;
import com.app.education.R;

import java.util.ArrayList;

/**
 * The packages an activation key can unlock, each with what it contains; one can be picked.
 */
public class BuyPackageParentAdapter extends RecyclerView.Adapter<BuyPackageParentAdapter.PackageViewHolder> {
    public interface OnPackageSelected {
        void onPackageSelected(BuyPackageParentModal value);
    }

    private final Context context;
    private final ArrayList<BuyPackageParentModal> packages;
    private final OnPackageSelected listener;
    /**
     * -1 until the first pick, so nothing starts checked.
     */
    private int selected = -1;

    public BuyPackageParentAdapter(Context context, ArrayList<BuyPackageParentModal> packages, OnPackageSelected listener) {
        this.context = context;
        this.packages = packages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_buy_package_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        BuyPackageParentModal pack = packages.get(position);
        holder.name.setText(pack.getName());
        StringBuilder contents = new StringBuilder();
        if (pack.getBuyPackageChildModalArrayList() != null) {
            for (BuyPackageChildModal child : pack.getBuyPackageChildModalArrayList()) {
                contents.append(child.getName());
                if (child.getSubChild() != null && !child.getSubChild().isEmpty()) {
                    // For example, a child with sub-items A and B adds the line "Name: A, B". A
                    // null or empty sub-list adds just the name.
                    contents.append(": ").append(String.join(", ", child.getSubChild()));
                }
                contents.append('\n');
            }
        }
        // trim drops the trailing newline of the last line; with no children the text is empty.
        holder.contents.setText(contents.toString().trim());
        holder.select.setChecked(position == selected);
        View.OnClickListener pick = v -> {
            // Looked up when the tap happens, so a moved row reports the package now at its place.
            int at = holder.getAdapterPosition();
            // Ignored when the holder is no longer part of the adapter.
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            selected = at;
            listener.onPackageSelected(packages.get(at));
            // The full rebind unchecks the previously picked row.
            notifyDataSetChanged();
        };
        holder.itemView.setOnClickListener(pick);
        holder.select.setOnClickListener(pick);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    static class PackageViewHolder extends RecyclerView.ViewHolder {
        final RadioButton select;
        final TextView name;
        final TextView contents;

        PackageViewHolder(View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.rb_package);
            name = itemView.findViewById(R.id.tv_package_name);
            contents = itemView.findViewById(R.id.tv_package_contents);
        }
    }
}
