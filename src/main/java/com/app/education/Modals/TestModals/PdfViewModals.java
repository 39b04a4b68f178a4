/*
 * Immutable, Serializable description of one PDF: its title and URL, plus the video and course it
 * belongs to along with that course's image and name. Only the title and URL have getters here,
 * and VideoCourseModal keeps a list of these per video.
 */
package com.app.education.Modals.TestModals;

import java.io.Serializable;

public class PdfViewModals implements Serializable {
    private final String title;
    private final String url;
    private final int videoId;
    private final int courseId;
    private final String courseImage;
    private final String courseName;

    public PdfViewModals(String title, String url, int videoId, int courseId, String courseImage, String courseName) {
        this.title = title;
        this.url = url;
        this.videoId = videoId;
        this.courseId = courseId;
        this.courseImage = courseImage;
        this.courseName = courseName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
