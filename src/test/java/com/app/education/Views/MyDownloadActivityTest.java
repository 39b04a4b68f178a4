package com.app.education.Views;

import static org.junit.Assert.assertEquals;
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
import com.app.education.Helpers.C;
import com.app.education.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        forgetDatabase();
        SupportSQLiteDatabase sql = EduGorillaDatabaseMMA.getDBInstance(context).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO l2_details (l2_id, l2_name) VALUES (101, 'SSC Exam')");
        sql.execSQL("INSERT INTO video_course_details (video_course_id, video_course_name, l2_id, validity) VALUES (501, 'Quantitative Aptitude', 101, '2030-03-31')");
        sql.execSQL("INSERT INTO video_details (video_id, video_title, video_start_time, video_duration, video_course_id, offline_download_status, video_uri)"
                + " VALUES (9001, 'Number system', 0, 754, 501, ?, 'file:///9001.mp4')", new Object[]{C.KEY_VIDEO_DOWNLOAD_FINISHED});
        sql.execSQL("INSERT INTO ebook_course_details (ebook_course_id, ebook_course_name, l2_id) VALUES (601, 'Reasoning Notes', 101)");
        sql.execSQL("INSERT INTO ebook_details (ebook_id, ebook_title, ebook_course_id, offline_download_status, ebook_uri)"
                + " VALUES ('e1', 'Chapter 1', 601, ?, 'file:///e1.pdf')", new Object[]{C.KEY_VIDEO_DOWNLOAD_FINISHED});
    }

    @After
    public void tearDown() throws Exception {
        forgetDatabase();
    }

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

    private static View row(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        assertEquals(1, list.getAdapter().getItemCount());
        return list.getChildAt(0);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_course_name)).getText().toString();
    }

    @Test
    public void listsTheDownloadedVideoAndEbookCoursesAndOpensTheVideos() {
        DownloadLiveClassOrVideos downloads = Robolectric.buildActivity(DownloadLiveClassOrVideos.class).setup().get();
        assertEquals(View.VISIBLE, downloads.cv_videos.getVisibility());
        assertEquals(View.VISIBLE, downloads.cv_ebooks.getVisibility());

        downloads.cv_videos.performClick();
        MyDownloadActivity videoExams = Robolectric.buildActivity(MyDownloadActivity.class, shadowOf(downloads).getNextStartedActivity()).setup().get();
        View exam = row(videoExams, R.id.rv_l2_exam);
        assertEquals("SSC Exam", name(exam));
        exam.performClick();
        Intent courses = shadowOf(videoExams).getNextStartedActivity();
        assertEquals(101, courses.getIntExtra("L2_ID", 0));
        MultipleDownloadedVideoCourse videoCourses = Robolectric.buildActivity(MultipleDownloadedVideoCourse.class, courses).setup().get();
        View course = row(videoCourses, R.id.video_packages_recycler_view);
        assertEquals("Quantitative Aptitude", name(course));
        course.performClick();
        Intent videos = shadowOf(videoCourses).getNextStartedActivity();
        assertEquals(DownloadedVideos.class.getName(), videos.getComponent().getClassName());
        assertEquals(501, videos.getIntExtra("video_package_id", 0));
        videoCourses.findViewById(R.id.iv_close).performClick();
        assertTrue(videoCourses.isFinishing());

        downloads.cv_ebooks.performClick();
        MyDownloadActivity ebookExams = Robolectric.buildActivity(MyDownloadActivity.class, shadowOf(downloads).getNextStartedActivity()).setup().get();
        row(ebookExams, R.id.rv_l2_exam).performClick();
        MultipleDownloadedEbookCourse ebookCourses = Robolectric.buildActivity(MultipleDownloadedEbookCourse.class, shadowOf(ebookExams).getNextStartedActivity()).setup().get();
        assertEquals("Reasoning Notes", name(row(ebookCourses, R.id.ebook_packages_recycler_view)));
        ebookExams.findViewById(R.id.iv_close).performClick();
        assertEquals(DownloadLiveClassOrVideos.class.getName(), shadowOf(ebookExams).getNextStartedActivity().getComponent().getClassName());
    }
}
