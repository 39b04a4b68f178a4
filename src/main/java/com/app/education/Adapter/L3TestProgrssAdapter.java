/*
 * Shows one name-only course card per test series, reusing the EbookCourseAdapter holder with the
 * image and detail hidden. A tap does not navigate by itself; it announces the tapped index
 * through a local broadcast with the action data_for_swipe.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.L3Obj;
import com.app.education.R;

import java.util.ArrayList;

/**
 * One card per test series of the exam, by name.
 */
public class L3TestProgrssAdapter extends RecyclerView.Adapter<EbookCourseAdapter.CourseViewHolder> {
    private final ArrayList<L3Obj> test_series;
    private final Context context;

    public L3TestProgrssAdapter(ArrayList<L3Obj> test_series, Context context) {
        this.test_series = test_series;
        this.context = context;
    }

    @NonNull
    @Override
    public EbookCourseAdapter.CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EbookCourseAdapter.CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.course_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EbookCourseAdapter.CourseViewHolder holder, int position) {
        holder.tv_course_name.setText(test_series.get(position).getName());
        holder.tv_course_detail.setVisibility(View.GONE);
        holder.iv_course_image.setVisibility(View.GONE);
        // The index is the position at bind time, so any change to the list must be followed by a
        // notify call that rebinds rows; the broadcast stays inside the app's process.
        holder.itemView.setOnClickListener(view -> LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("data_for_swipe").putExtra("card_position", position)));
    }

    @Override
    public int getItemCount() {
        return test_series.size();
    }
}
