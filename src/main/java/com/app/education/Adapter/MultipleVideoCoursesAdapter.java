/*
 * Fills a course card per video course with the name, a lecture-count line and the cover image,
 * prefixing the base URL when online. onCourseClick either sends the course to the
 * downloaded-videos screen through openDownloadedCourse or, online, opens the course fragment
 * inside MainDashboard. openDownloadedCourse is also used by ImageSliderAdapter, so both paths
 * pass the same extras.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Fragments.VideoCourseFragment;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.MultipleVideoCoursesModal;
import com.app.education.R;
import com.app.education.Views.DownloadedVideos;
import com.app.education.Views.MainDashboard;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Video courses with their lecture count and validity. A downloaded (offline) course opens its
 * downloaded videos; an online one opens the course in the dashboard.
 */
public class MultipleVideoCoursesAdapter extends RecyclerView.Adapter<EbookCourseAdapter.CourseViewHolder> {
    private final Context context;
    private final ArrayList<MultipleVideoCoursesModal> video_courses;
    private final boolean is_online;

    public MultipleVideoCoursesAdapter(Context context, ArrayList<MultipleVideoCoursesModal> video_courses, boolean is_online) {
        this.context = context;
        this.video_courses = video_courses;
        this.is_online = is_online;
    }

    @NonNull
    @Override
    public EbookCourseAdapter.CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EbookCourseAdapter.CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.course_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EbookCourseAdapter.CourseViewHolder holder, int position) {
        MultipleVideoCoursesModal course = video_courses.get(position);
        holder.tv_course_name.setText(course.video_course_name);
        // Singular only for exactly one lecture: 1 uses the video string, while 0 or 12 use the
        // videos string.
        String detail = course.total_videos + " " + context.getString(course.total_videos == 1 ? R.string.video : R.string.videos);
        // A null validity leaves just the count. Otherwise validity_is_date picks the format: a
        // date is converted and shown after valid_till, while a day count such as 30 reads as
        // validity : 30 days through the string resources.
        if (course.validity != null) {
            detail += course.validity_is_date
                    ? " | " + context.getString(R.string.valid_till) + " " + CommonMethods.convertDateIntoOtherFormat(course.validity)
                    : " | " + context.getString(R.string.validity) + " : " + course.validity + " " + context.getString(R.string.days);
        }
        holder.tv_course_detail.setText(detail);
        Glide.with(context).load(is_online ? CommonMethods.getBaseUrl() + course.video_course_image_url : course.video_course_image_url).into(holder.iv_course_image);
        holder.itemView.setOnClickListener(new ActionClickListener(this, course, 3));
    }

    @Override
    public int getItemCount() {
        return video_courses.size();
    }

    public static void onCourseClick(MultipleVideoCoursesAdapter adapter, MultipleVideoCoursesModal course, View view) {
        // Offline opens the downloaded videos; online requires the context to be a MainDashboard.
        if (!adapter.is_online) {
            openDownloadedCourse(adapter.context, course);
        } else {
            ((MainDashboard) adapter.context).openInContainer(VideoCourseFragment.newInstance(course.video_course_id));
        }
    }

    /**
     * Package-private so the slider adapter can share it.
     */
    static void openDownloadedCourse(Context context, MultipleVideoCoursesModal course) {
        Intent intent = new Intent(context, DownloadedVideos.class);
        intent.putExtra("video_package_id", course.video_course_id);
        intent.putExtra("video_course_image_uri", course.video_course_image_url);
        intent.putExtra("video_package_name", course.video_course_name);
        // Only a date validity is passed as the expiry; a day count is sent as null.
        intent.putExtra("video_expiry", course.validity_is_date ? course.validity : null);
        context.startActivity(intent);
    }
}
