/*
 * Immutable ebook record. Room's @Ignore annotations leave Room the five-argument constructor and
 * exclude the lock flag, while code that knows the lock state can use the six-argument
 * constructor.
 */
package com.app.education.Modals.TestModals;

import androidx.room.Ignore;

public class EbookModal {
    private final String ebook_id;
    private final String ebook_title;
    private final int ebook_course_id;
    /**
     * Boxed Integer, so the download status can be null, and callers that unbox it must check for
     * null first.
     */
    private final Integer offline_download_status;
    private final String ebook_uri;
    /**
     * Room skips this field, so it is never a stored column and only lives on the object.
     */
    @Ignore
    private final boolean is_unlocked;

    /**
     * Delegates with is_unlocked set to true, so every ebook built through this constructor
     * reports isUnlocked() as true.
     */
    public EbookModal(String ebook_id, String ebook_title, int ebook_course_id, Integer offline_download_status, String ebook_uri) {
        this(ebook_id, ebook_title, ebook_course_id, offline_download_status, ebook_uri, true);
    }

    @Ignore
    public EbookModal(String ebook_id, String ebook_title, int ebook_course_id, Integer offline_download_status, String ebook_uri, boolean is_unlocked) {
        this.ebook_id = ebook_id;
        this.ebook_title = ebook_title;
        this.ebook_course_id = ebook_course_id;
        this.offline_download_status = offline_download_status;
        this.ebook_uri = ebook_uri;
        this.is_unlocked = is_unlocked;
    }

    public String getEbookId() {
        return ebook_id;
    }

    public String getEbookTitle() {
        return ebook_title;
    }

    public int getEbookCourseId() {
        return ebook_course_id;
    }

    public Integer getOfflineDownloadStatus() {
        return offline_download_status;
    }

    public String getEbookUri() {
        return ebook_uri;
    }

    public boolean isUnlocked() {
        return is_unlocked;
    }
}
