/*
 * Feeds the image slider from one of two lists, the e-book list being used whenever it is
 * non-null. Each page gets a title and an image, with the base URL prefixed when online. Only
 * video pages get a click handler, which routes offline courses to the same downloaded-course
 * screen that MultipleVideoCoursesAdapter opens.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.MultipleVideoCoursesModal;
import com.app.education.Modals.TestModals.EbookCourseModal;
import com.app.education.R;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Slider pages over either e-book courses or video courses (the other list is null).
 */
public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderViewHolder> {
    private final Context context;
    private final ArrayList<EbookCourseModal> ebook_courses;
    private final List<MultipleVideoCoursesModal> video_courses;
    /**
     * Decides both the image prefix and whether a video page tap opens the downloaded course.
     */
    private final boolean is_online;

    public ImageSliderAdapter(Context context, ArrayList<EbookCourseModal> ebook_courses, List<MultipleVideoCoursesModal> video_courses,
                              boolean is_online, Object unused) {
        this.context = context;
        this.ebook_courses = ebook_courses;
        this.video_courses = video_courses;
        this.is_online = is_online;
    }

    public static class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        final ImageView iv_slider_image;
        final TextView tv_slider_title;

        SliderViewHolder(View itemView) {
            super(itemView);
            iv_slider_image = itemView.findViewById(R.id.iv_slider_image);
            tv_slider_title = itemView.findViewById(R.id.tv_slider_title);
        }
    }

    @Override
    public int getCount() {
        // The e-book list is checked first, so if both lists are given the video list is ignored
        // for counting and binding alike.
        return ebook_courses != null ? ebook_courses.size() : video_courses.size();
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderViewHolder(LayoutInflater.from(context).inflate(R.layout.slider_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        String image;
        if (ebook_courses != null) {
            holder.tv_slider_title.setText(ebook_courses.get(position).getName());
            image = ebook_courses.get(position).getImageUrl();
        } else {
            MultipleVideoCoursesModal course = video_courses.get(position);
            holder.tv_slider_title.setText(course.video_course_name);
            image = course.video_course_image_url;
            // The course is captured per bind, so a recycled page always acts on the course it now
            // shows.
            holder.itemView.setOnClickListener(view -> onCourseClick(this, course, view));
        }
        // Example: online with image path /img/a.png loads the base URL followed by /img/a.png;
        // offline loads the stored path as is.
        Glide.with(context).load(is_online ? CommonMethods.getBaseUrl() + image : image).into(holder.iv_slider_image);
    }

    public static void onCourseClick(ImageSliderAdapter adapter, MultipleVideoCoursesModal course, View view) {
        // Taps act only for an offline adapter.
        if (!adapter.is_online) {
            MultipleVideoCoursesAdapter.openDownloadedCourse(adapter.context, course);
        }
    }
}
