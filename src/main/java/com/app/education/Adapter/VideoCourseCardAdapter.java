/*
 * Reuses the multiple video courses adapter as it is, except that the third constructor argument
 * is always true.
 */
package com.app.education.Adapter;

import android.content.Context;

import com.app.education.Modals.MultipleVideoCoursesModal;

import java.util.ArrayList;

public class VideoCourseCardAdapter extends MultipleVideoCoursesAdapter {
    public VideoCourseCardAdapter(Context context, ArrayList<MultipleVideoCoursesModal> video_courses) {
        super(context, video_courses, true);
    }
}
