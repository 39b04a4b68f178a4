/*
 * Immutable snapshot of one downloaded video: its ids, title, timing, thumbnail, download status,
 * file size and local uri, all fixed by the constructor.
 */
package com.app.education.Modals;

public class DownloadedVideoCourseModal {
    private final int video_id;
    private final String video_title;
    private final float video_start_time;
    private final float video_duration;
    private final int video_course_id;
    private final String video_thumbnail_url;
    /**
     * The status and file size are boxed, so either can be null, and unboxing a null throws a
     * NullPointerException.
     */
    private final Integer offline_download_status;
    private final Long video_file_size_kb;
    /**
     * The uri is kept as a String, so turning it into a Uri is left to the caller.
     */
    private final String video_uri;

    /**
     * Arguments are stored in the order given, with no null or range checks. The video_course_id
     * argument is what getVideoPackageId later returns.
     */
    public DownloadedVideoCourseModal(int video_id, String video_title, float video_start_time, float video_duration, int video_course_id,
                                      String video_thumbnail_url, Integer offline_download_status, Long video_file_size_kb, String video_uri) {
        this.video_id = video_id;
        this.video_title = video_title;
        this.video_start_time = video_start_time;
        this.video_duration = video_duration;
        this.video_course_id = video_course_id;
        this.video_thumbnail_url = video_thumbnail_url;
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

    /**
     * Returns video_course_id, the id of the course the video belongs to.
     */
    public int getVideoPackageId() {
        return video_course_id;
    }

    public String getVideoThumbnailUrl() {
        return video_thumbnail_url;
    }

    public Integer getOfflineVideoStatus() {
        return offline_download_status;
    }

    public Long getVideoFileSizeKb() {
        return video_file_size_kb;
    }

    public String getVideoUri() {
        return video_uri;
    }
}
