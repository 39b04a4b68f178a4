/*
 * Checks the offline-downloads screen against a real on-device database. Before each test the
 * database singleton is dropped and its file removed, then one exam, one course and two finished
 * downloads are inserted, each pointing at a small file. One test checks the header counts and
 * validity text, then deletes a video through its confirm dialog and checks the file, the rows and
 * the restart of the screen. The other plays a video and checks the HTML page generated for the
 * local file.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.app.education.EduGorillaDatabase.EduGorillaDatabaseMMA;
import com.app.education.Helpers.C;
import com.app.education.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DownloadedVideosTest {
    /**
     * Every database call and file in the test goes through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private SupportSQLiteDatabase sql;
    private File first;
    private File second;

    @Before
    public void setUp() throws Exception {
        // Dropping the singleton first means the instance opened next starts from an empty
        // database rather than one left over from an earlier test.
        forgetDatabase();
        sql = EduGorillaDatabaseMMA.getDBInstance(context).getOpenHelper().getWritableDatabase();
        first = video("9001.mp4");
        second = video("9002.mp4");
        sql.execSQL("INSERT INTO l2_details (l2_id, l2_name) VALUES (101, 'Exam')");
        sql.execSQL("INSERT INTO video_course_details (video_course_id, video_course_name, l2_id, validity) VALUES (501, 'Quantitative Aptitude', 101, '2030-03-31')");
        // Both videos belong to course 501 and carry the finished-download status. 9002 starts at
        // 30 seconds, the start time the player page must seek to.
        sql.execSQL("INSERT INTO video_details (video_id, video_title, video_start_time, video_duration, video_course_id, offline_download_status, video_uri)"
                + " VALUES (9001, 'Number system', 0, 754, 501, ?, ?), (9002, 'Percentages', 30, 1210, 501, ?, ?)",
                new Object[]{C.KEY_VIDEO_DOWNLOAD_FINISHED, first.getPath(), C.KEY_VIDEO_DOWNLOAD_FINISHED, second.getPath()});
    }

    @After
    public void tearDown() throws Exception {
        forgetDatabase();
    }

    /**
     * Reaches the database class's private static INSTANCE by reflection, closes any open
     * instance, clears the field and deletes the "EGDatabase" file, so the next getDBInstance
     * builds a fresh database.
     */
    private static void forgetDatabase() throws Exception {
        Field field = EduGorillaDatabaseMMA.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        EduGorillaDatabaseMMA instance = (EduGorillaDatabaseMMA) field.get(null);
        if (instance != null) {
            instance.close();
        }
        field.set(null, null);
        RuntimeEnvironment.getApplication().deleteDatabase("EGDatabase");
    }

    /**
     * Writes four bytes under the files directory, enough for the file to exist for the delete and
     * play checks.
     */
    private File video(String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        return file;
    }

    /**
     * Returns the first column of the first row; a COUNT(*) query always yields one row, so
     * moveToFirst always finds data.
     */
    private int count(String query) {
        try (Cursor cursor = sql.query(query)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /**
     * The extras give the course id, name and expiry the screen lists; the list is then laid out
     * by hand so its rows exist as child views.
     */
    private DownloadedVideos open() {
        Intent intent = new Intent(context, DownloadedVideos.class)
                .putExtra("video_package_id", 501)
                .putExtra("video_package_name", "Quantitative Aptitude")
                .putExtra("video_expiry", "2030-03-31");
        DownloadedVideos activity = Robolectric.buildActivity(DownloadedVideos.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.video_lecture_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return activity;
    }

    private static String text(DownloadedVideos activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDownloadedVideosAndDeletesOne() {
        DownloadedVideos activity = open();
        RecyclerView list = activity.findViewById(R.id.video_lecture_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", text(activity, R.id.total_classes));
        assertEquals("01", text(activity, R.id.tv_videos_completed));
        // The stored '2030-03-31' is shown as "Valid till 31 Mar 2030".
        assertEquals("Valid till 31 Mar 2030", text(activity, R.id.tv_validity_heading));

        list.getChildAt(0).findViewById(R.id.iv_delete_video).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_alert_3 is the confirming button of the delete dialog; clicking it runs the
        // deletion.
        dialog.findViewById(R.id.btn_alert_3).performClick();

        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(0, count("SELECT COUNT(*) FROM video_details WHERE video_id = 9001"));
        // Deleting one of the course's two videos leaves the course row in place.
        assertEquals(1, count("SELECT COUNT(*) FROM video_course_details"));
        // After a delete the screen starts itself again and finishes, so the list is rebuilt from
        // the database.
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadedVideos.class.getName(), reopened.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadedVideoPlaysFromItsLocalFile() throws Exception {
        DownloadedVideos activity = open();
        RecyclerView list = activity.findViewById(R.id.video_lecture_recycler_view);
        // Row 1 is video 9002, so the generated page is 9002.html and it seeks to that video's
        // 30-second start.
        list.getChildAt(1).performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownLoadVideoViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals("9002.html", viewer.getStringExtra("video_html_name"));
        String page = new String(java.nio.file.Files.readAllBytes(context.getFileStreamPath("9002.html").toPath()));
        assertTrue(page, page.contains("file://" + second.getPath()) && page.contains("v.currentTime=30.0"));
    }
}
