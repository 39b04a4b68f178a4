/*
 * Checks the offline-course DAO on an in-memory Room database. Raw SQL inserts an exam, course and
 * item chain for both videos and ebooks, then CourseRecordsDeleter removes them in stages. DAO
 * reads filter on a download status. The shared exam row must survive the first deletion and
 * vanish with the second.
 */
package com.app.education.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.app.education.EduGorillaDatabase.EduGorillaDatabaseMMA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EG_DAO_MMATest {
    /**
     * This status is written into both item rows and passed to every filtered query, so the two
     * always agree.
     */
    private static final int FINISHED = 1;

    private EduGorillaDatabaseMMA db;
    private EG_DAO_MMA dao;

    @Before
    public void openDatabase() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EduGorillaDatabaseMMA.class)
                .allowMainThreadQueries().build();
        dao = db.dao();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void deletersRemoveItemThenCourseThenL2() {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO l2_details (l2_id, l2_name) VALUES (1, 'Exam')");
        sql.execSQL("INSERT INTO video_course_details (video_course_id, video_course_name, l2_id, validity) VALUES (10, 'Course', 1, '2030-01-01')");
        sql.execSQL("INSERT INTO video_details (video_id, video_title, video_start_time, video_duration, video_course_id, offline_download_status)"
                + " VALUES (100, 'Lesson', 0, 60, 10, " + FINISHED + ")");
        sql.execSQL("INSERT INTO ebook_course_details (ebook_course_id, ebook_course_name, l2_id) VALUES (20, 'Books', 1)");
        sql.execSQL("INSERT INTO ebook_details (ebook_id, ebook_title, ebook_course_id, offline_download_status) VALUES ('e1', 'Book', 20, " + FINISHED + ")");
        assertEquals(1, dao.getDataForExams(FINISHED).size());
        assertEquals(1, dao.getCoursesNameForPdf(FINISHED).size());
        // The course info list is expected to be an ArrayList specifically, not just any List.
        assertTrue(dao.getCourseInfo(1, FINISHED) instanceof ArrayList);
        assertEquals(1, dao.getCourseInfo(1, FINISHED).size());

        CourseRecordsDeleter.deleteVideoAndRelated(dao, 100, 10, 1);
        assertTrue(dao.getVideoAndOfflineStatusFromVideoDetails(10).isEmpty());
        assertEquals(0, count(sql, "video_course_details"));
        // Video 100 and course 10 are gone, but exam 1 stays because ebook course 20 still points
        // to it.
        assertEquals(1, count(sql, "l2_details"));
        assertEquals(1, dao.getEbookCourseInfo(1, FINISHED).size());

        CourseRecordsDeleter.deleteEbookAndRelated(dao, "e1", 20, 1);
        assertEquals(0, dao.getRecordCountEbookClasses(FINISHED));
        assertEquals(0, count(sql, "ebook_course_details"));
        // With its last course gone, the exam row is removed too.
        assertEquals(0, count(sql, "l2_details"));
    }

    private static long count(SupportSQLiteDatabase sql, String table) {
        // Table names are concatenated into the SQL, so only literal names are passed in.
        return sql.compileStatement("SELECT COUNT(*) FROM " + table).simpleQueryForLong();
    }
}
