/*
 * Immutable entry naming one video by id and title together with a total video count. All three
 * values are set in the constructor and read back through getters.
 */
package com.app.education.Modals;

public class VideoSubSectionModal {
    private final int videoId;
    private final String videoTitle;
    private final int totalVideos;

    public VideoSubSectionModal(int videoId, String videoTitle, int totalVideos) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.totalVideos = totalVideos;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getTotalVideos() {
        return totalVideos;
    }
}
