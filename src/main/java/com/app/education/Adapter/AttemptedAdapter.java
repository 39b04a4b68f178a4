/*
 * Lists attempted quizzes and tests, with null entries standing for a loading row. Each real row
 * shows the title, question count, marks, minutes and date. A tap routes by the attempt's URL to
 * the result, quiz or instruction screen and passes the attempt id.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.AttemptedModal;
import com.app.education.R;
import com.app.education.Views.InstructionActivity;
import com.app.education.Views.QuizActivity;
import com.app.education.Views.ResultActivity;

import java.util.ArrayList;

public class AttemptedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ROW = 0;
    private static final int LOADING = 1;
    /**
     * Public and not final, so callers can swap or edit the list directly; they must notify the
     * adapter afterwards.
     */
    public ArrayList<AttemptedModal> list;
    private final Context context;

    public AttemptedAdapter(ArrayList<AttemptedModal> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading layout, and binding returns early for it.
        return list.get(position) == null ? LOADING : ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == LOADING ? R.layout.item_loading : R.layout.attempted_list_item;
        // Both layouts use a bare anonymous holder, so onBindViewHolder looks its views up by id
        // on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttemptedModal modal = list.get(position);
        if (modal == null) {
            return;
        }
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_title)).setText(modal.getTitle());
        ((TextView) row.findViewById(R.id.tv_details)).setText(context.getString(R.string.attempted_details, modal.getQuestion(), modal.getMarks(), modal.getMinutes()));
        ((TextView) row.findViewById(R.id.tv_date)).setText(modal.getDate());
        row.setOnClickListener(v -> onRetakeClick(this, modal, v));
    }

    /** A finished row opens its report, a paused one reopens its quiz or test, which goes on with the open attempt. */
    public static void onRetakeClick(AttemptedAdapter adapter, AttemptedModal modal, View view) {
        String url = modal.getUrl() == null ? "" : modal.getUrl();
        // "/reports/" is tested first, so a URL containing both segments opens ResultActivity. A
        // null or unmatched URL falls through to InstructionActivity.
        Class<?> screen = url.contains("/reports/") ? ResultActivity.class : url.contains("/quiz/") ? QuizActivity.class : InstructionActivity.class;
        adapter.context.startActivity(new Intent(adapter.context, screen).putExtra("id", modal.getId()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
