/*
 * End-to-end Robolectric tests of offline downloads. A video or e-book is downloaded from the
 * first course card on the dashboard's home tab, and then found again through
 * DownloadLiveClassOrVideos, MyDownloadActivity and the per-course and per-item screens. Each step
 * builds the next activity from the intent the previous one started. The tests check the files
 * written to the app's files directory and the intents that open them. A third test shows that a
 * failed download leaves a database row that Splash clears. The database singleton is dropped
 * before and after every test, and exam 101 is selected before each one.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.app.education.EduGorillaDatabase.EduGorillaDatabaseMMA;
import com.app.education.Fragments.HomeFragment;
import com.app.education.Helpers.CommonMethods;
import com.app.education.R;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // The database is dropped before the backend starts, so no rows from an earlier test exist
        // when this one begins.
        forgetDatabase();
        backend = TestBackend.startSignedIn();
        // Makes exam 101 the current exam; openDownloads expects it as the single exam row.
        CommonMethods.setNewExam(context, 101, "SSC CGL");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        forgetDatabase();
    }

    /**
     * Closes the singleton held in the static INSTANCE field, sets that field to null so the next
     * getDBInstance builds a new one, and then deletes the "EGDatabase" file. If the field were
     * left set, later code would get back the closed instance.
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
     * Measures the list at exactly 1080 wide and at most 4000 tall, then lays it out so that its
     * rows exist as child views. It asserts that the adapter holds exactly one item and returns
     * that item's view.
     */
    private static View row(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        assertEquals(1, list.getAdapter().getItemCount());
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the first video or e-book course card of the dashboard's home tab and returns the
     * course's list once it is filled.
     */
    private RecyclerView openCourse(boolean video) throws InterruptedException {
        MainDashboard dashboard = MainDashboardTest.openDashboard(101, "SSC CGL");
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentByTag("home");
        RecyclerView cards = video ? home.video_course_progress_list : home.elibrary_course_progress_list;
        // The course cards fill in asynchronously, so the test polls until the adapter exists and
        // has items.
        TestBackend.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        // A holder for view type 0 is created and bound by hand, so the first card can be clicked
        // without laying out the card list.
        RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(card, 0);
        card.itemView.performClick();
        // The click replaces the home fragment in the dashboard container, and this wait ends only
        // once that has happened.
        TestBackend.waitFor(() -> !(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container) instanceof HomeFragment));
        RecyclerView list = dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container).getView()
                .findViewById(video ? R.id.video_lecture_recycler_view : R.id.ebooks_recycler_view);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The course's own list is laid out at the same fixed size as in row(), so that
        // getChildAt(0) has a row to return to callers.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Taps the download of the course's first row and waits until the row shows it downloaded.
     */
    private void download(boolean video) throws InterruptedException {
        RecyclerView list = openCourse(video);
        list.getChildAt(0).findViewById(R.id.tv_download).performClick();
        // Each poll lays the list out again so the first row is rebound and can show the
        // downloaded label once the download ends.
        TestBackend.waitFor(() -> {
            list.layout(0, 0, 1080, 4000);
            return text(list.getChildAt(0), R.id.tv_download).equals(context.getString(R.string.downloaded));
        });
    }

    /**
     * Opens the video or e-book branch of DownloadLiveClassOrVideos and replays the intent it
     * starts into MyDownloadActivity. There it checks the single SSC CGL exam row and taps it. The
     * returned activity's next started intent is the course list for that exam.
     */
    private MyDownloadActivity openDownloads(boolean videos) {
        DownloadLiveClassOrVideos downloads = Robolectric.buildActivity(DownloadLiveClassOrVideos.class).setup().get();
        (videos ? downloads.cv_videos : downloads.cv_ebooks).performClick();
        MyDownloadActivity exams = Robolectric.buildActivity(MyDownloadActivity.class, shadowOf(downloads).getNextStartedActivity()).setup().get();
        View exam = row(exams, R.id.rv_l2_exam);
        assertEquals("SSC CGL", text(exam, R.id.tv_course_name));
        exam.performClick();
        return exams;
    }

    @Test
    public void aVideoDownloadedFromItsCourseIsListedInMyDownloadsAndPlays() throws Exception {
        download(true);

        MyDownloadActivity exams = openDownloads(true);
        MultipleDownloadedVideoCourse courses = Robolectric.buildActivity(MultipleDownloadedVideoCourse.class, shadowOf(exams).getNextStartedActivity()).setup().get();
        View course = row(courses, R.id.video_packages_recycler_view);
        assertEquals("Quantitative Aptitude", text(course, R.id.tv_course_name));
        course.performClick();
        // Closing the course list finishes it without starting anything, so the next started
        // intent is still the one from the course click.
        courses.findViewById(R.id.iv_close).performClick();
        assertTrue(courses.isFinishing());
        DownloadedVideos videos = Robolectric.buildActivity(DownloadedVideos.class, shadowOf(courses).getNextStartedActivity()).setup().get();
        View video = row(videos, R.id.video_lecture_recycler_view);
        assertEquals("Number system", text(video, R.id.tv_video_title));
        video.performClick();

        Intent viewer = shadowOf(videos).getNextStartedActivity();
        assertEquals(DownLoadVideoViewer.class.getName(), viewer.getComponent().getClassName());
        File file = new File(context.getFilesDir(), "9001.mp4");
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("video 9001: Number system"));
        assertTrue(new String(Files.readAllBytes(context.getFileStreamPath(viewer.getStringExtra("video_html_name")).toPath())).contains("file://" + file.getPath()));
    }

    @Test
    public void anEbookDownloadedFromItsCourseOpensFromMyDownloadsAndIsDeleted() throws Exception {
        download(false);

        MyDownloadActivity exams = openDownloads(false);
        MultipleDownloadedEbookCourse courses = Robolectric.buildActivity(MultipleDownloadedEbookCourse.class, shadowOf(exams).getNextStartedActivity()).setup().get();
        View course = row(courses, R.id.ebook_packages_recycler_view);
        assertEquals("Previous Year Papers", text(course, R.id.tv_course_name));
        course.performClick();
        View ebook = row(courses, R.id.ebook_packages_recycler_view);
        assertEquals("Paper 2023", text(ebook, R.id.tv_ebook_title));
        ebook.performClick();

        Intent reader = shadowOf(courses).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reader.getAction());
        assertEquals("application/pdf", reader.getType());
        assertEquals("content://com.app.education.files/downloads/ebook_701-1.pdf", reader.getData().toString());
        assertTrue(new String(Files.readAllBytes(new File(context.getFilesDir(), "ebook_701-1.pdf").toPath())).startsWith("%PDF-1.4"));

        // Confirming the delete dialog removes the PDF, and the course screen then starts itself
        // again.
        ebook.findViewById(R.id.iv_delete_ebook).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        assertFalse(new File(context.getFilesDir(), "ebook_701-1.pdf").exists());
        assertEquals(MultipleDownloadedEbookCourse.class.getName(), shadowOf(courses).getNextStartedActivity().getComponent().getClassName());
        // Closing the exam list goes back to DownloadLiveClassOrVideos by starting it.
        exams.findViewById(R.id.iv_close).performClick();
        assertEquals(DownloadLiveClassOrVideos.class.getName(), shadowOf(exams).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDownloadWhoseFileFailsLeavesARowThatSplashRemoves() throws Exception {
        prefs.PrefsHelper.putBoolean("is_first_launch", false);
        RecyclerView list = openCourse(true);
        // The backend is stopped only after the course list has loaded, so the list is shown but
        // the file fetch started by the tap cannot succeed.
        backend.stop();
        list.getChildAt(0).findViewById(R.id.tv_download).performClick();
        TestBackend.waitFor(() -> context.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        SupportSQLiteDatabase sql = EduGorillaDatabaseMMA.getDBInstance(context).getOpenHelper().getWritableDatabase();
        // After the failure toast, the video_details row for 9001 is still present.
        assertEquals(1, count(sql, "SELECT COUNT(*) FROM video_details WHERE video_id = 9001"));

        // Building Splash brings up a dialog; once it is confirmed, neither video_details nor
        // l2_details has any row left.
        Robolectric.buildActivity(Splash.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        assertEquals(0, count(sql, "SELECT COUNT(*) FROM video_details") + count(sql, "SELECT COUNT(*) FROM l2_details"));
    }

    /**
     * Reads the first column of the first row, which suits single-value COUNT queries.
     * try-with-resources closes the cursor even if the read throws.
     */
    private static int count(SupportSQLiteDatabase sql, String query) {
        try (android.database.Cursor cursor = sql.query(query)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
