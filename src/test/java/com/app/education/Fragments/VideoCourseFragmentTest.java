package com.app.education.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.R;
import com.app.education.TestBackend;
import com.app.education.Views.VideoCourse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseFragmentTest {
    private TestBackend backend;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private RecyclerView open(int courseId) throws InterruptedException {
        VideoCourseFragment fragment = VideoCourseFragment.newInstance(courseId);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.video_lecture_recycler_view);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCourseAndItsLecturesFromTheServer() throws Exception {
        RecyclerView list = open(501);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("3", text(R.id.total_classes));
        assertEquals("180 " + activity.getString(R.string.days), text(R.id.tv_video_validity_in_days));
        assertEquals("00", text(R.id.tv_videos_completed));
        assertEquals(2, ((android.widget.LinearLayout) activity.findViewById(R.id.ll_course_highlights)).getChildCount());
        assertEquals("Number system", ((TextView) list.getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_pdf).getVisibility());
    }

    @Test
    public void aFreeLecturePlaysAndALockedOneDoesNot() throws Exception {
        RecyclerView list = open(501);
        list.getChildAt(0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.app.education.Views.ShowEGUploadedVideoFullScreen", player.getComponent().getClassName());
        assertTrue(player.getStringExtra("video_url").endsWith("/video_lecture/501/9001"));
        assertEquals(9001, player.getIntExtra("video_id", 0));

        list.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.buy_course_to_watch), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCourseWithFoldersListsThemAndAFolderOpensItsVideos() throws Exception {
        RecyclerView list = open(502);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2 Videos", ((TextView) list.getChildAt(0).findViewById(R.id.tv_total_videos)).getText().toString());
        list.getChildAt(0).findViewById(R.id.cv_video_subsection).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("Puzzles", started.getStringExtra("video_sub_section_title"));

        VideoCourse folder = Robolectric.buildActivity(VideoCourse.class, started).setup().get();
        RecyclerView videos = folder.findViewById(R.id.video_lecture_recycler_view);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("Puzzles", ((TextView) folder.findViewById(R.id.title_page)).getText().toString());
    }
}
