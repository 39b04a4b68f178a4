/*
 * Fills one course card per e-book course and decides, from the is_online flag fixed at
 * construction, both where the cover image is loaded from and what a tap does. Online taps need
 * the context to be a MainDashboard and open the course's e-book fragment in its container.
 * Offline taps read the course's finished e-book downloads from the local database. They then swap
 * the adapter of the very RecyclerView holding the row, so the same list then shows e-books.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Fragments.EbookFragment;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.TestModals.EbookCourseModal;
import com.app.education.R;
import com.app.education.Views.MainDashboard;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * E-book courses, from the server (online: images under the base URL) or from the downloads
 * (offline: images as stored). A downloaded course opens its downloaded e-books in its place.
 */
public class EbookCourseAdapter extends RecyclerView.Adapter<EbookCourseAdapter.CourseViewHolder> {
    /**
     * Used for inflating, for Glide and for the dashboard cast on online taps.
     */
    protected final Context context;
    private final ArrayList<EbookCourseModal> ebook_courses;
    private final boolean is_online;

    public EbookCourseAdapter(Context context, ArrayList<EbookCourseModal> ebook_courses, boolean is_online) {
        this.context = context;
        this.ebook_courses = ebook_courses;
        this.is_online = is_online;
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_course_image;
        public final TextView tv_course_name;
        public final TextView tv_course_detail;

        public CourseViewHolder(View itemView) {
            super(itemView);
            iv_course_image = itemView.findViewById(R.id.iv_course_image);
            tv_course_name = itemView.findViewById(R.id.tv_course_name);
            tv_course_detail = itemView.findViewById(R.id.tv_course_detail);
        }
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.course_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        EbookCourseModal course = ebook_courses.get(position);
        holder.tv_course_name.setText(course.getName());
        // Course cards in this list never show the detail line.
        holder.tv_course_detail.setVisibility(View.GONE);
        // Online image paths are relative, so the base URL is prefixed; offline ones are used as
        // stored.
        Glide.with(context).load(is_online ? CommonMethods.getBaseUrl() + course.getImageUrl() : course.getImageUrl()).into(holder.iv_course_image);
        if (is_online) {
            holder.itemView.setOnClickListener(view -> ((MainDashboard) context).openInContainer(EbookFragment.newInstance(course.getId())));
        } else {
            // The parent of the row view is the RecyclerView itself, so the cast holds while the
            // row is attached; the query result is copied into a new ArrayList for EbookAdapter.
            holder.itemView.setOnClickListener(view -> ((RecyclerView) holder.itemView.getParent()).setAdapter(new EbookAdapter(context,
                    new ArrayList<>(EduGorillaDatabase.getDBInstance(context).dao().getEbookDetails(course.getId(), C.KEY_VIDEO_DOWNLOAD_FINISHED)), course, false)));
        }
    }

    @Override
    public int getItemCount() {
        return ebook_courses.size();
    }
}
