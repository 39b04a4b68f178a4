package com.app.education.Modals;

import com.app.education.Modals.TestModals.PdfViewModals;

import java.util.ArrayList;

public class VideoCourseModal {
    private final int video_id;
    private final String video_title;
    private final float video_start_time;
    private final float video_duration;
    private final int video_course_id;
    private final boolean is_free;
    private final String video_thumbnail_url;
    private final boolean is_purchased;
    private final ArrayList<PdfViewModals> pdf_list;
    private final Boolean is_pdf;
    private final String video_course_name;
    private final String video_course_image;
    private final Integer offline_download_status;
    private final Long video_file_size_kb;
    private final String video_uri;

    public VideoCourseModal(int video_id, String video_title, float video_start_time, float video_duration, int video_course_id,
                            boolean is_free, String video_thumbnail_url, boolean is_purchased, ArrayList<PdfViewModals> pdf_list,
                            Boolean is_pdf, String video_course_name, String video_course_image, Integer offline_download_status,
                            Long video_file_size_kb, String video_uri) {
        this.video_id = video_id;
        this.video_title = video_title;
        this.video_start_time = video_start_time;
        this.video_duration = video_duration;
        this.video_course_id = video_course_id;
        this.is_free = is_free;
        this.video_thumbnail_url = video_thumbnail_url;
        this.is_purchased = is_purchased;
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

    public boolean isFree() {
        return is_free;
    }

    public boolean isPurchased() {
        return is_purchased;
    }

    public ArrayList<PdfViewModals> getPdfList() {
        return pdf_list;
    }

    public Integer getOfflineDownloadStatus() {
        return offline_download_status;
    }

    public String getVideoUri() {
        return video_uri;
    }
}
