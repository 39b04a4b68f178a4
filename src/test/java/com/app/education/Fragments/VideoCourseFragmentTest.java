/*
 * Drives the dashboard's video-course screen under Robolectric against the stub server, with a
 * user signed in and the dashboard opened for exam 101. Each test reaches the lecture list in one
 * of two ways: by clicking a course card on the home tab through open(), or by starting the
 * dashboard with a link extra. lectures() then waits until the course fragment fills the container
 * and its list has rows, and lays the list out so rows can be read and clicked. The tests check
 * counts, labels and started intents, and also cover reloads, per-screen course state and a
 * failure that arrives late.
 */
package com.app.education.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.R;
import com.app.education.TestBackend;
import com.app.education.Views.MainDashboard;
import com.app.education.Views.MainDashboardTest;
import com.app.education.Views.VideoCourse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseFragmentTest {
    /**
     * A fresh server per test, stopped in tearDown, so the stored base URLs always point at this
     * test's server.
     */
    private TestBackend backend;
    /**
     * Tests that open the dashboard from a link replace this, and text() and course() always read
     * whichever activity is current.
     */
    private MainDashboard activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
        activity = MainDashboardTest.openDashboard(101, "Bank PO");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A RecyclerView only creates child rows during a layout pass, so this measures it 1080 pixels
     * wide and up to 4000 tall and lays it out. Without this, getChildAt would have no bound rows
     * to read or click.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Waits for the home list to hold its two course cards, then binds a holder for position card
     * outside the list and clicks it. The card's click handler comes from binding alone, so the
     * home list never needs a layout. The result is the course screen's lecture list.
     */
    private RecyclerView open(int card) throws InterruptedException {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        TestBackend.waitFor(() -> home.video_course_progress_list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter cards = home.video_course_progress_list.getAdapter();
        // Creating the holder directly with view type 0 avoids depending on which cards the home
        // list happens to have laid out.
        RecyclerView.ViewHolder holder = cards.createViewHolder(home.video_course_progress_list, 0);
        cards.bindViewHolder(holder, card);
        holder.itemView.performClick();
        return lectures();
    }

    private RecyclerView lectures() throws InterruptedException {
        // The click replaces the container asynchronously, so the wait is on the type of fragment
        // in the container rather than on a tag.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_container) instanceof VideoCourseFragment);
        RecyclerView list = activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_container).getView().findViewById(R.id.video_lecture_recycler_view);
        // The adapter can be null, or empty, until the fragment's course request returns, so both
        // conditions are polled before the list is laid out.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return laidOut(list);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCourseAndItsLecturesFromTheServer() throws Exception {
        RecyclerView list = open(0);
        // Card 0 opens course 501, which the stub serves with three lectures; the total-classes
        // label must agree with the list.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("3", text(R.id.total_classes));
        assertEquals("180 " + activity.getString(R.string.days), text(R.id.tv_video_validity_in_days));
        // For a new user the completed count is shown padded to two digits.
        assertEquals("00", text(R.id.tv_videos_completed));
        assertEquals(2, ((android.widget.LinearLayout) activity.findViewById(R.id.ll_course_highlights)).getChildCount());
        assertEquals("Number system", ((TextView) list.getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_pdf).getVisibility());
        // Tapping the PDF label expands the row's PDF list, and tapping its first entry starts an
        // activity whose data is the document URL.
        list.getChildAt(0).findViewById(R.id.tv_pdf).performClick();
        ((android.view.ViewGroup) list.getChildAt(0).findViewById(R.id.ll_pdf_list)).getChildAt(0).performClick();
        // Fetching that URL through the same API shows the link really serves a PDF that contains
        // the lecture's notes.
        String pdf = TestBackend.await(backend.api().makeGetRequest(shadowOf(activity).getNextStartedActivity().getDataString())).body();
        assertTrue(pdf, pdf.startsWith("%PDF-1.4") && pdf.contains("(Number system notes)"));
        // The back arrow must return the container to the home tab and hide itself again.
        activity.findViewById(R.id.iv_dashboard_back).performClick();
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_container) instanceof HomeFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_dashboard_back).getVisibility());
    }

    @Test
    public void aFreeLecturePlaysAndALockedOneDoesNot() throws Exception {
        RecyclerView list = open(0);
        // Row 0 is free, so its click must start the full-screen player with course 501 and video
        // 9001 in the URL, plus the video id as an extra.
        list.getChildAt(0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.app.education.Views.ShowEGUploadedVideoFullScreen", player.getComponent().getClassName());
        assertTrue(player.getStringExtra("video_url").endsWith("/video_lecture/501/9001"));
        assertEquals(9001, player.getIntExtra("video_id", 0));

        // Row 1 is locked, so it only shows a toast. The null check works because the player
        // intent above was already consumed.
        list.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.buy_course_to_watch), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCourseWithFoldersListsThemAndAFolderOpensItsVideos() throws Exception {
        // Card 1 opens course 502, which groups its videos into folders, so the list holds two
        // folder rows instead of lectures.
        RecyclerView list = open(1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2 Videos", ((TextView) list.getChildAt(0).findViewById(R.id.tv_total_videos)).getText().toString());
        list.getChildAt(0).findViewById(R.id.cv_video_subsection).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("Puzzles", started.getStringExtra("video_sub_section_title"));

        // Building the folder activity from the captured intent alone shows that the intent
        // carries enough to list the folder's two videos and its title.
        VideoCourse folder = Robolectric.buildActivity(VideoCourse.class, started).setup().get();
        RecyclerView videos = folder.findViewById(R.id.video_lecture_recycler_view);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("Puzzles", ((TextView) folder.findViewById(R.id.title_page)).getText().toString());
    }

    @Test
    public void aLinkToAVideoCourseOpensItInTheDashboard() throws Exception {
        // This extra skips the home card entirely; the course screen must appear on its own, with
        // the back arrow visible.
        activity = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("open_video_course_from_link", 502)).setup().get();
        assertEquals(2, lectures().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_dashboard_back).getVisibility());
    }

    @Test
    public void aLinkToAVideoOpensItsCourseOverTheHiddenHomeTabAndPlaysIt() throws Exception {
        // The extra is a bracketed course id and video id. The dashboard must open course 501,
        // start the player for video 9001, and keep the home fragment added but hidden.
        activity = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("play_videos_of_video_course_from_link", "[501,9001]")).setup().get();
        lectures();
        assertEquals(9001, shadowOf(activity).getNextStartedActivity().getIntExtra("video_id", 0));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }

    @Test
    public void aLinkToAVideoInAFolderOpensTheFolderAndPlaysIt() throws Exception {
        // Video 9102 sits in a folder of course 502, so the dashboard starts the folder activity,
        // and that activity in turn starts the player.
        activity = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("play_videos_of_video_course_from_link", "[502,9102]")).setup().get();
        lectures();
        Intent folder = shadowOf(activity).getNextStartedActivity();
        assertEquals("Puzzles", folder.getStringExtra("video_sub_section_title"));
        VideoCourse course = Robolectric.buildActivity(VideoCourse.class, folder).setup().get();
        assertEquals(9102, shadowOf(course).getNextStartedActivity().getIntExtra("video_id", 0));
    }

    /**
     * The cast fails if the container holds the home fragment, so call this only while a course is
     * showing.
     */
    private VideoCourseFragment course() {
        return (VideoCourseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
    }

    @Test
    public void aReloadThatFindsNoLectureTellsTheListSo() throws Exception {
        // The controller is kept so the same activity can be paused and resumed to make the course
        // screen fetch again.
        ActivityController<MainDashboard> controller = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("open_video_course_from_link", 501)).setup();
        activity = controller.get();
        lectures();
        // A one-element array, because the anonymous observer can only write to a captured final
        // variable through its contents.
        boolean[] told = {false};
        course().video_course_adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // Empties course 501's video list directly in the stub server's store, so the next fetch
        // returns no lectures.
        for (JsonElement each : backend.server.store().data().getAsJsonArray("video_courses")) {
            if (each.getAsJsonObject().get("id").getAsInt() == 501) {
                each.getAsJsonObject().add("videos", new JsonArray());
            }
        }
        // After the reload, the adapter must drop to zero rows and report onChanged, so an empty
        // reply leaves no stale lectures on screen.
        controller.pause().resume();
        TestBackend.waitFor(() -> course().video_course_adapter.getItemCount() == 0);
        assertTrue(told[0]);
    }

    @Test
    public void eachCourseScreenKeepsItsOwnCourse() throws Exception {
        // Two dashboards live in the same process: the first shows course 501 and is paused while
        // the second opens course 502.
        ActivityController<MainDashboard> first = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("open_video_course_from_link", 501)).setup();
        activity = first.get();
        assertEquals(3, lectures().getAdapter().getItemCount());
        first.pause();
        activity = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("open_video_course_from_link", 502)).setup().get();
        assertEquals(2, lectures().getAdapter().getItemCount());

        // When the first screen resumes it reloads, and it must still hold course 501's three
        // lectures rather than the course opened last.
        activity = first.get();
        first.resume();
        // The progress layout going away marks that the reload has finished.
        TestBackend.waitFor(() -> course().progress_layout.getVisibility() == View.GONE);
        assertEquals(3, course().video_course_adapter.getItemCount());
    }

    @Test
    public void aFailureArrivingAfterTheCourseIsClosedIsDropped() throws Exception {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        TestBackend.waitFor(() -> home.video_course_progress_list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter cards = home.video_course_progress_list.getAdapter();
        RecyclerView.ViewHolder holder = cards.createViewHolder(home.video_course_progress_list, 0);
        cards.bindViewHolder(holder, 0);
        // Points the base URL at a port with no server behind it, so the course request made by
        // the click fails.
        PrefsHelper.putString("base_url", "http://127.0.0.1:1");
        holder.itemView.performClick();
        // Runs the replace transaction now, so course() returns the new fragment before it is
        // popped off again.
        activity.getSupportFragmentManager().executePendingTransactions();
        VideoCourseFragment course = course();
        activity.getSupportFragmentManager().popBackStackImmediate();
        // About a second of idling and sleeping lets the failed request's callback reach the main
        // thread after the fragment has left. The test passes only if that callback neither
        // crashes nor re-adds the fragment.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        assertFalse(course.isAdded());
    }
}
