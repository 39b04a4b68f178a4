/*
 * Reuses the course card and its holder from EbookCourseAdapter, hiding the image and detail line
 * so each card shows only the exam name. A tap starts the downloaded e-book or downloaded video
 * course screen for that exam. The feature string given at construction picks which one.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.L2ExamInfo;
import com.app.education.R;
import com.app.education.Views.MultipleDownloadedEbookCourse;
import com.app.education.Views.MultipleDownloadedVideoCourse;

import java.util.List;

/**
 * Exams that have finished downloads; a row opens that exam's downloaded video or e-book courses.
 */
public class L2ExamCourseAdapter extends RecyclerView.Adapter<EbookCourseAdapter.CourseViewHolder> {
    private final List<L2ExamInfo> exams;
    private final Context context;
    /**
     * Only the exact value ebook selects the e-book screen; any other value, null included,
     * selects the video screen.
     */
    private final String feature;

    public L2ExamCourseAdapter(List<L2ExamInfo> exams, Context context, String feature) {
        this.exams = exams;
        this.context = context;
        this.feature = feature;
    }

    @NonNull
    @Override
    public EbookCourseAdapter.CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EbookCourseAdapter.CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.course_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EbookCourseAdapter.CourseViewHolder holder, int position) {
        L2ExamInfo exam = exams.get(position);
        holder.tv_course_name.setText(exam.l2_name);
        holder.tv_course_detail.setVisibility(View.GONE);
        holder.iv_course_image.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, "ebook".equals(feature) ? MultipleDownloadedEbookCourse.class : MultipleDownloadedVideoCourse.class);
            // The exam id and name go to the started screen under the keys L2_ID and L2_NAME.
            intent.putExtra("L2_ID", exam.l2_id);
            intent.putExtra("L2_NAME", exam.l2_name);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }
}
