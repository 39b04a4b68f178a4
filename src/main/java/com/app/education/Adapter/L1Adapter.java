/*
 * Lists the exams of one group and tracks a single chosen row, shown in bold. Choosing rebinds the
 * new and old rows. When the host is ExamListForNewDesign, it also rewrites that screen's button
 * text, colour and background, and installs a click handler bound to the chosen exam.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.L1;
import com.app.education.R;
import com.app.education.Views.ExamListForNewDesign;

import java.util.ArrayList;

/**
 * The exams of one group. Picking one turns the screen's button into "start preparing" for it;
 * the button then makes it the current exam and adds it to the user's exams of interest.
 */
public class L1Adapter extends RecyclerView.Adapter<L1Adapter.Holder> {
    public interface OnL1ItemClicked {
        void onItemClicked(String name, int id, TextView view);
    }

    private final Context context;
    private final ArrayList<L1> list;
    /**
     * Adapter position of the chosen exam, or -1 before any choice.
     */
    private int chosen = -1;

    public L1Adapter(Context context, ArrayList<L1> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.l1_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        L1 exam = list.get(position);
        holder.name.setText(exam.getName());
        // Both styles are set on every bind because recycled holders keep the previous typeface.
        holder.name.setTypeface(null, position == chosen ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        // The position is read at tap time, not captured at bind, so it matches the row's current
        // place.
        holder.itemView.setOnClickListener(v -> choose(holder.getAdapterPosition()));
    }

    private void choose(int position) {
        int previous = chosen;
        chosen = position;
        // Example: with row 2 chosen, tapping row 5 rebinds 5 to bold and 2 back to normal; on the
        // first choice only the new row rebinds.
        notifyItemChanged(position);
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        // In any other host only the highlight changes.
        if (!(context instanceof ExamListForNewDesign)) {
            return;
        }
        L1 exam = list.get(position);
        ExamListForNewDesign screen = (ExamListForNewDesign) context;
        TextView button_text = screen.getSelectExamTextViewButton();
        button_text.setText(context.getString(R.string.start_preparing) + " " + exam.getName());
        button_text.setTextColor(Color.WHITE);
        screen.getSelectExamRelativeLayoutButton().setBackgroundResource(R.drawable.btn_bg);
        // Each choice replaces the button's listener, so the button always acts on the latest
        // chosen exam.
        screen.getSelectExamRelativeLayoutButton().setOnClickListener(v -> {
            CommonMethods.setNewExam(context, exam.getId(), exam.getName());
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(exam.getId());
            // The helper adapter is built with an empty list and null arguments only to call
            // getCoi with the single chosen id.
            new PopularAdaterForNewDesign(new ArrayList<>(), null, null, null, context).getCoi(ids);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.l1_name);
        }
    }
}
