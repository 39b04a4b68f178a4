/*
 * Immutable record of one downloaded ebook course: its id, name and image url, set once in the
 * constructor. The getters use camelCase names for the snake_case fields.
 */
package com.app.education.Modals;

public class DownloadEbookCourseModal {
    private final int ebook_course_id;
    private final String ebook_course_name;
    private final String ebook_course_image_url;

    /**
     * Values are stored as given, with no null checks.
     */
    public DownloadEbookCourseModal(int ebook_course_id, String ebook_course_name, String ebook_course_image_url) {
        this.ebook_course_id = ebook_course_id;
        this.ebook_course_name = ebook_course_name;
        this.ebook_course_image_url = ebook_course_image_url;
    }

    public int getEbookCourseId() {
        return ebook_course_id;
    }

    public String getEbookCourseName() {
        return ebook_course_name;
    }

    public String getEbookCourseImageUrl() {
        return ebook_course_image_url;
    }
}
