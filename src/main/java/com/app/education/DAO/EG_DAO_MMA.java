/*
 * Room DAO over the local database, covering two concerns. One is a single cart row per user id,
 * with one pack id column per product type. The other is offline-download bookkeeping for videos
 * and ebooks, stored as a three-level tree: l2 entry, then course, then item. Parent rows use
 * INSERT OR IGNORE, so repeated downloads keep the first copy, while item rows use INSERT OR
 * REPLACE so a re-download overwrites them. Removal works bottom-up: an item first, then its
 * course once it has no items, then the l2 entry once no course of either kind refers to it.
 * Status values are always supplied by callers.
 */
package com.app.education.DAO;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.app.education.Modals.DownloadEbookCourseModal;
import com.app.education.Modals.DownloadedVideoCourseModal;
import com.app.education.Modals.L2ExamInfo;
import com.app.education.Modals.LocalDataModals.CartItemDetails;
import com.app.education.Modals.MultipleVideoCoursesModal;
import com.app.education.Modals.TestModals.EbookModal;
import com.app.education.Modals.VideoAndOfflineStatusTuple;

import java.util.List;

@Dao
public interface EG_DAO_MMA {
    /**
     * The CASE maps the type string to one pack column; the accepted keys are 'testseries',
     * 'book', 'pi', 'video_course' and 'ebook'. Any other key, or no row for the user, gives null,
     * which is why the return type is the boxed Integer.
     */
    @Query("SELECT CASE :type WHEN 'testseries' THEN ts_pack_id WHEN 'book' THEN book_id WHEN 'pi' THEN pi_pack_id"
            + " WHEN 'video_course' THEN video_pack_id WHEN 'ebook' THEN ebook_pack_id END"
            + " FROM cart_item_details WHERE id = :user_id")
    Integer getCartItemById(String type, int user_id);

    /**
     * Clears every pack column in the user's row, including live_pack_id, which no method here
     * sets individually.
     */
    @Query("UPDATE cart_item_details SET book_id = NULL, pi_pack_id = NULL, ts_pack_id = NULL, video_pack_id = NULL,"
            + " ebook_pack_id = NULL, live_pack_id = NULL WHERE id = :user_id")
    void setAllFieldsOfCartToNull(int user_id);

    /**
     * Each column keeps its old value unless the column key matches its own, so one call changes
     * at most one column. The keys here are 'test_series', 'book', 'mock_pi', 'video' and 'ebook'.
     * An unknown key changes nothing, and a null value clears that one column. The UPDATE does
     * nothing when the row does not exist yet.
     */
    @Query("UPDATE cart_item_details SET"
            + " ts_pack_id = CASE :column WHEN 'test_series' THEN :value ELSE ts_pack_id END,"
            + " book_id = CASE :column WHEN 'book' THEN :value ELSE book_id END,"
            + " pi_pack_id = CASE :column WHEN 'mock_pi' THEN :value ELSE pi_pack_id END,"
            + " video_pack_id = CASE :column WHEN 'video' THEN :value ELSE video_pack_id END,"
            + " ebook_pack_id = CASE :column WHEN 'ebook' THEN :value ELSE ebook_pack_id END"
            + " WHERE id = :user_id")
    void updateCartItemField(String user_id, String column, Integer value);

    /**
     * EXISTS yields 0 or 1, which Room maps to a boolean. This lets a caller choose between
     * insertCartItemDetails and the update methods, which only affect an existing row.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM cart_item_details WHERE id = :user_id)")
    boolean checkRecordExist(String user_id);

    @Insert
    void insertCartItemDetails(CartItemDetails cartItemDetails);

    /**
     * Returns every video of the course whatever its download status, so callers can see pending
     * and finished items together.
     */
    @Query("SELECT video_id, offline_download_status, video_file_size_kb, video_uri FROM video_details"
            + " WHERE video_course_id = :video_course_id")
    List<VideoAndOfflineStatusTuple> getVideoAndOfflineStatusFromVideoDetails(int video_course_id);

    /**
     * The joins produce one row per matching video, and DISTINCT folds these back to one row per
     * l2 entry that has at least one video in the given status.
     */
    @Query("SELECT DISTINCT l.l2_id, l.l2_name FROM l2_details l"
            + " JOIN video_course_details c ON c.l2_id = l.l2_id"
            + " JOIN video_details v ON v.video_course_id = c.video_course_id"
            + " WHERE v.offline_download_status = :status")
    List<L2ExamInfo> getDataForExams(int status);

    /**
     * The same as getDataForExams but walking the ebook tables, so it lists the l2 entries that
     * have ebooks in the given status.
     */
    @Query("SELECT DISTINCT l.l2_id, l.l2_name FROM l2_details l"
            + " JOIN ebook_course_details c ON c.l2_id = l.l2_id"
            + " JOIN ebook_details e ON e.ebook_course_id = c.ebook_course_id"
            + " WHERE e.offline_download_status = :status")
    List<L2ExamInfo> getCoursesNameForPdf(int status);

    @Query("SELECT video_id, video_title, video_start_time, video_duration, video_course_id, video_thumbnail_url,"
            + " offline_download_status, video_file_size_kb, video_uri FROM video_details"
            + " WHERE video_course_id = :video_course_id AND offline_download_status = :status")
    List<DownloadedVideoCourseModal> getVideoDetails(int video_course_id, int status);

    /**
     * Counts across all ebook courses; it is not limited to one course or one l2 entry.
     */
    @Query("SELECT COUNT(*) FROM ebook_details WHERE offline_download_status = :status")
    int getRecordCountEbookClasses(int status);

    @Query("SELECT DISTINCT c.ebook_course_id, c.ebook_course_name, c.ebook_course_image_url FROM ebook_course_details c"
            + " JOIN ebook_details e ON e.ebook_course_id = c.ebook_course_id"
            + " WHERE c.l2_id = :l2_id AND e.offline_download_status = :status")
    List<DownloadEbookCourseModal> getEbookCourseInfo(int l2_id, int status);

    /**
     * GROUP BY gives one row per course, and total_videos counts only that course's videos in the
     * given status. validity_is_date is 1 when validity contains any non-digit character and 0
     * when it is all digits: "30" gives 0, while "30d" gives 1.
     */
    @Query("SELECT c.video_course_id, c.video_course_name, c.video_course_image_url, COUNT(v.video_id) AS total_videos,"
            + " c.validity, c.validity GLOB '*[^0-9]*' AS validity_is_date FROM video_course_details c"
            + " JOIN video_details v ON v.video_course_id = c.video_course_id"
            + " WHERE c.l2_id = :l2_id AND v.offline_download_status = :status GROUP BY c.video_course_id")
    List<MultipleVideoCoursesModal> getCourseInfo(int l2_id, int status);

    /**
     * Returns null when the course id has no row.
     */
    @Query("SELECT l2_id FROM video_course_details WHERE video_course_id = :video_course_id")
    Integer getL2IdOfVideoCourse(int video_course_id);

    /**
     * Stores the playback position so playback can resume from it later.
     */
    @Query("UPDATE video_details SET video_start_time = :video_start_time WHERE video_id = :video_id")
    void updateVideoStartTime(int video_id, float video_start_time);

    @Query("DELETE FROM video_details WHERE video_id = :video_id")
    void deleteVideoById(int video_id);

    /**
     * Deletes the course only when no video rows still point to it. Call it after deleteVideoById;
     * called earlier, it does nothing while videos remain.
     */
    @Query("DELETE FROM video_course_details WHERE video_course_id = :video_course_id"
            + " AND NOT EXISTS (SELECT 1 FROM video_details WHERE video_course_id = :video_course_id)")
    void deleteVideoCourseById(int video_course_id);

    /**
     * Removes the l2 entry only when neither a video course nor an ebook course refers to it, so
     * it must run after the course deletions.
     */
    @Query("DELETE FROM l2_details WHERE l2_id = :l2_id"
            + " AND NOT EXISTS (SELECT 1 FROM video_course_details WHERE l2_id = :l2_id)"
            + " AND NOT EXISTS (SELECT 1 FROM ebook_course_details WHERE l2_id = :l2_id)")
    void deleteL2IdById(int l2_id);

    @Query("DELETE FROM ebook_details WHERE ebook_id = :ebook_id")
    void deleteEbookById(String ebook_id);

    /**
     * Like deleteVideoCourseById: the course goes only once its last ebook row has been deleted.
     */
    @Query("DELETE FROM ebook_course_details WHERE ebook_course_id = :ebook_course_id"
            + " AND NOT EXISTS (SELECT 1 FROM ebook_details WHERE ebook_course_id = :ebook_course_id)")
    void deleteEbookCourseById(int ebook_course_id);

    /**
     * The IS NULL test is needed because comparing NULL with != yields NULL, not true, so rows
     * with no status would otherwise be skipped. Example: 2 videos in another status plus 1 ebook
     * with a NULL status gives 2 + 1 = 3.
     */
    @Query("SELECT (SELECT COUNT(*) FROM video_details WHERE offline_download_status IS NULL OR offline_download_status != :finished)"
            + " + (SELECT COUNT(*) FROM ebook_details WHERE offline_download_status IS NULL OR offline_download_status != :finished)")
    int countUnfinishedDownloads(int finished);

    /**
     * Uses the same predicate as countUnfinishedDownloads, so that count is exactly how many rows
     * this and deleteUnfinishedEbooks remove.
     */
    @Query("DELETE FROM video_details WHERE offline_download_status IS NULL OR offline_download_status != :finished")
    void deleteUnfinishedVideos(int finished);

    @Query("DELETE FROM ebook_details WHERE offline_download_status IS NULL OR offline_download_status != :finished")
    void deleteUnfinishedEbooks(int finished);

    /**
     * A sweep over all courses that is meant to follow deleteUnfinishedVideos, dropping courses
     * left with no videos.
     */
    @Query("DELETE FROM video_course_details WHERE NOT EXISTS"
            + " (SELECT 1 FROM video_details v WHERE v.video_course_id = video_course_details.video_course_id)")
    void deleteEmptyVideoCourses();

    @Query("DELETE FROM ebook_course_details WHERE NOT EXISTS"
            + " (SELECT 1 FROM ebook_details e WHERE e.ebook_course_id = ebook_course_details.ebook_course_id)")
    void deleteEmptyEbookCourses();

    /**
     * Run this after both course sweeps; an l2 entry survives while any video or ebook course
     * still refers to it.
     */
    @Query("DELETE FROM l2_details WHERE NOT EXISTS (SELECT 1 FROM video_course_details c WHERE c.l2_id = l2_details.l2_id)"
            + " AND NOT EXISTS (SELECT 1 FROM ebook_course_details c WHERE c.l2_id = l2_details.l2_id)")
    void deleteEmptyL2();

    /**
     * OR IGNORE keeps the existing row, and its name, when the l2 id is already stored.
     */
    @Query("INSERT OR IGNORE INTO l2_details (l2_id, l2_name) VALUES (:l2_id, :l2_name)")
    void insertL2Details(int l2_id, String l2_name);

    @Query("INSERT OR IGNORE INTO video_course_details (video_course_id, video_course_name, video_course_image_url, l2_id)"
            + " VALUES (:video_course_id, :video_course_name, :video_course_image_url, :l2_id)")
    void insertVideoCourseDetails(int video_course_id, String video_course_name, String video_course_image_url, int l2_id);

    /**
     * OR REPLACE deletes and re-inserts the whole row. video_file_size_kb is not in the column
     * list, so it falls back to its column default until updateVideoDownloadStatus sets it again.
     */
    @Query("INSERT OR REPLACE INTO video_details (video_id, video_title, video_start_time, video_duration, video_course_id,"
            + " video_thumbnail_url, offline_download_status, video_uri, video_url) VALUES (:video_id, :video_title, :video_start_time,"
            + " :video_duration, :video_course_id, :video_thumbnail_url, :status, :video_uri, :video_url)")
    void insertVideoDetails(int video_id, String video_title, float video_start_time, float video_duration, int video_course_id,
                            String video_thumbnail_url, int status, String video_uri, String video_url);

    /**
     * Writes the status and the file size in one statement, so the two are never out of step.
     */
    @Query("UPDATE video_details SET offline_download_status = :status, video_file_size_kb = :video_file_size_kb WHERE video_id = :video_id")
    void updateVideoDownloadStatus(int video_id, int status, long video_file_size_kb);

    @Query("INSERT OR IGNORE INTO ebook_course_details (ebook_course_id, ebook_course_name, ebook_course_image_url, l2_id)"
            + " VALUES (:ebook_course_id, :ebook_course_name, :ebook_course_image_url, :l2_id)")
    void insertEbookCourseDetails(int ebook_course_id, String ebook_course_name, String ebook_course_image_url, int l2_id);

    /**
     * Ebook ids are strings, unlike video ids; OR REPLACE overwrites any earlier row with the same
     * id.
     */
    @Query("INSERT OR REPLACE INTO ebook_details (ebook_id, ebook_title, ebook_course_id, offline_download_status, ebook_uri)"
            + " VALUES (:ebook_id, :ebook_title, :ebook_course_id, :status, :ebook_uri)")
    void insertEbookDetails(String ebook_id, String ebook_title, int ebook_course_id, int status, String ebook_uri);

    @Query("UPDATE ebook_details SET offline_download_status = :status WHERE ebook_id = :ebook_id")
    void updateEbookDownloadStatus(String ebook_id, int status);

    /**
     * Only ebooks of this course whose status equals the given value are returned.
     */
    @Query("SELECT ebook_id, ebook_title, ebook_course_id, offline_download_status, ebook_uri FROM ebook_details"
            + " WHERE ebook_course_id = :ebook_course_id AND offline_download_status = :status")
    List<EbookModal> getEbookDetails(int ebook_course_id, int status);

    @Query("SELECT l2_id FROM ebook_course_details WHERE ebook_course_id = :ebook_course_id")
    Integer getL2IdOfEbookCourse(int ebook_course_id);
}
