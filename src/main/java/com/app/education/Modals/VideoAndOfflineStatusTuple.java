/*
 * Plain public-field row pairing a video id with its nullable download status, size and URI.
 */
package com.app.education.Modals;

public class VideoAndOfflineStatusTuple {
    public int video_id;
    public Integer offline_download_status;
    public Long video_file_size_kb;
    public String video_uri;
}
