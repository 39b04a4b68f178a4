/*
 * Bundles a video course's id, name, image URL, video count and validity into one value set in a
 * single constructor call; the fields stay public and mutable afterwards.
 */
package com.app.education.Modals;

public class MultipleVideoCoursesModal {
    public int video_course_id;
    public String video_course_name;
    public String video_course_image_url;
    public int total_videos;
    /**
     * validity is a plain string, and the validity_is_date flag tells how that string is to be
     * read.
     */
    public String validity;
    public boolean validity_is_date;

    public MultipleVideoCoursesModal(int video_course_id, String video_course_name, String video_course_image_url, int total_videos, String validity, boolean validity_is_date) {
        this.video_course_id = video_course_id;
        this.video_course_name = video_course_name;
        this.video_course_image_url = video_course_image_url;
        this.total_videos = total_videos;
        this.validity = validity;
        this.validity_is_date = validity_is_date;
    }
}
