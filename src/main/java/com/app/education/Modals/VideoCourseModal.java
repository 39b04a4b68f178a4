/*
 * One video in a course: its title, its start time and duration as floats, its lock and validity
 * flags, its thumbnail, the course's name and image, the attached PDFs, and its offline download
 * state. Everything is fixed at construction except offline_download_status, which
 * setOfflineDownloadStatus can replace so the state is updated on the same object without
 * rebuilding it.
 */
package com.app.education.Modals;

import com.app.education.Modals.TestModals.PdfViewModals;

import java.util.ArrayList;

public class VideoCourseModal {
    private final int video_id;
    private final String video_title;
    private final float video_start_time;
    private final float video_duration;
    private final int video_course_id;
    private final boolean is_unlocked;
    private final String video_thumbnail_url;
    private final boolean validity_is_date;
    /**
     * Stored as passed, not copied, and getPdfList returns the same reference, so changes made by
     * either side show on both. It may be null if the caller passes null.
     */
    private final ArrayList<PdfViewModals> pdf_list;
    /**
     * Boxed Boolean, so null is a possible value alongside true and false.
     */
    private final Boolean is_pdf;
    private final String video_course_name;
    private final String video_course_image;
    private Integer offline_download_status;
    /**
     * Boxed Long, so an unknown size can be kept as null.
     */
    private final Long video_file_size_kb;
    private final String video_uri;

    /**
     * Takes every field in declaration order and validates nothing, so null strings, a null list
     * and null boxed values all pass straight through.
     */
    public VideoCourseModal(int video_id, String video_title, float video_start_time, float video_duration, int video_course_id,
                            boolean is_unlocked, String video_thumbnail_url, boolean validity_is_date, ArrayList<PdfViewModals> pdf_list,
                            Boolean is_pdf, String video_course_name, String video_course_image, Integer offline_download_status,
                            Long video_file_size_kb, String video_uri) {
        this.video_id = video_id;
        this.video_title = video_title;
        this.video_start_time = video_start_time;
        this.video_duration = video_duration;
        this.video_course_id = video_course_id;
        this.is_unlocked = is_unlocked;
        this.video_thumbnail_url = video_thumbnail_url;
        this.validity_is_date = validity_is_date;
        this.pdf_list = pdf_list;
        this.is_pdf = is_pdf;
        this.video_course_name = video_course_name;
        this.video_course_image = video_course_image;
        this.offline_download_status = offline_download_status;
        this.video_file_size_kb = video_file_size_kb;
        this.video_uri = video_uri;
    }

    public int getVideoId() {
        return video_id;
    }

    public String getVideoTitle() {
        return video_title;
    }

    public float getVideoStartTime() {
        return video_start_time;
    }

    public float getVideoDuration() {
        return video_duration;
    }

    public int getVideoCourseId() {
        return video_course_id;
    }

    public boolean isUnlocked() {
        return is_unlocked;
    }

    public ArrayList<PdfViewModals> getPdfList() {
        return pdf_list;
    }

    public String getVideoUri() {
        return video_uri;
    }

    public String getVideoThumbnailUrl() {
        return video_thumbnail_url;
    }

    public String getVideoCourseName() {
        return video_course_name;
    }

    public String getVideoCourseImage() {
        return video_course_image;
    }

    public Integer getOfflineDownloadStatus() {
        return offline_download_status;
    }

    /**
     * Replaces the stored status, null included, and leaves every other field as it was
     * constructed.
     */
    public void setOfflineDownloadStatus(Integer offline_download_status) {
        this.offline_download_status = offline_download_status;
    }
}
