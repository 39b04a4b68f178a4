/*
 * Drives the e-library screens inside the main dashboard against a signed-in test backend. These
 * cover home's ebook course cards, the course list fragment, one course's ebooks and the back
 * navigation between them. Every test first waits for home to show two ebook course cards. It then
 * opens fragments into the dashboard container and waits for their lists to fill. The last three
 * tests call getEbookPackageData directly to check an empty reply, an unreachable server and a
 * failure that lands after the screen is popped.
 */
package com.app.education.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.R;
import com.app.education.TestBackend;
import com.app.education.Views.MainDashboard;
import com.app.education.Views.MainDashboardTest;
import com.smarteist.autoimageslider.SliderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;
import server.Reply;

@RunWith(RobolectricTestRunner.class)
public class EbookCourseFragmentTest {
    private TestBackend backend;
    private MainDashboard activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
        activity = MainDashboardTest.openDashboard(101, "Bank PO");
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        // Home for exam 101 is expected to show two ebook course cards; the counts below rely on
        // it.
        TestBackend.waitFor(() -> home.elibrary_course_progress_list.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private RecyclerView opened(Class<?> fragment, int listId) throws InterruptedException {
        // Waits for the wanted fragment type, then for its list to have rows, before laying the
        // list out.
        TestBackend.waitFor(() -> fragment.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_container)));
        RecyclerView list = activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_container).getView().findViewById(listId);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return laidOut(list);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // RecyclerView creates child rows only during layout, so without this pass getChildAt
        // would return null. An exact width of 1080 and a height of up to 4000 leave room for
        // every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_course_name)).getText().toString();
    }

    @Test
    public void theELibrarySectionListsTheExamsEbookCoursesWithTheirSlider() throws Exception {
        home.tv_ebook_course_heading.performClick();
        RecyclerView list = opened(EbookCourseFragment.class, R.id.ebook_packages_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Previous Year Papers", name(list, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ebook_packages_image_card).getVisibility());
        SliderView slider = activity.findViewById(R.id.slider_ebook);
        assertEquals("Previous Year Papers", ((TextView) slider.findViewById(R.id.tv_slider_title)).getText().toString());
    }

    @Test
    public void backFromACourseOfTheELibraryShowsTheELibraryWithHomeStillHidden() throws Exception {
        home.tv_ebook_course_heading.performClick();
        // The first card of the course list opens that course's ebooks.
        opened(EbookCourseFragment.class, R.id.ebook_packages_recycler_view).getChildAt(0).performClick();
        opened(EbookFragment.class, R.id.ebooks_recycler_view);
        activity.findViewById(R.id.iv_dashboard_back).performClick();
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_container) instanceof EbookCourseFragment);
        // Going back must restore the course list and leave home hidden, not show home on top.
        assertTrue(home.isHidden());
    }

    @Test
    public void anEbookCourseCardOpensItsEbooks() throws Exception {
        laidOut(home.elibrary_course_progress_list).getChildAt(0).performClick();
        RecyclerView list = opened(EbookFragment.class, R.id.ebooks_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Paper 2022", ((TextView) list.getChildAt(1).findViewById(R.id.tv_ebook_title)).getText().toString());
        // The loader is gone once the ebooks have arrived.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_progress_layout).getVisibility());
    }

    private EbookCourseFragment openedELibrary() throws InterruptedException {
        home.tv_ebook_course_heading.performClick();
        opened(EbookCourseFragment.class, R.id.ebook_packages_recycler_view);
        return (EbookCourseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
    }

    @Test
    public void aRefreshThatFindsNoCourseTellsTheListSo() throws Exception {
        EbookCourseFragment library = openedELibrary();
        boolean[] told = {false};
        // The observer is registered before the refresh, so any notify caused by the empty reply
        // is seen.
        library.ebook_course_adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // The ebook course action is replaced so it answers with an empty array.
        backend.server.action("POST", "/api/v1/android/generic_handler", "get_ebook_courses_with_l2_id", request -> Reply.ok("E-book courses", new com.google.gson.JsonArray()));
        library.getEbookPackageData();
        TestBackend.waitFor(() -> library.ebook_course_adapter.getItemCount() == 0);
        assertTrue(told[0]);
    }

    @Test
    public void aRefreshWithoutTheNetworkHidesTheLoader() throws Exception {
        EbookCourseFragment library = openedELibrary();
        // The toast count is taken first, so only a toast from this refresh ends the wait.
        int toasts = ShadowToast.shownToastCount();
        // Pointing base_url at this unreachable loopback address makes the next request fail.
        PrefsHelper.putString("base_url", "http://127.0.0.1:1");
        library.getEbookPackageData();
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(View.GONE, library.progress_layout.getVisibility());
    }

    @Test
    public void aFailureArrivingAfterTheELibraryIsClosedIsDropped() throws Exception {
        EbookCourseFragment library = openedELibrary();
        PrefsHelper.putString("base_url", "http://127.0.0.1:1");
        library.getEbookPackageData();
        // Popping the back stack while the request is in flight detaches the fragment before its
        // failure arrives.
        activity.getSupportFragmentManager().popBackStackImmediate();
        // About one second of main-looper idling (25 rounds of 40 ms) gives the failure callback
        // time to run while the fragment is detached.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        assertEquals(null, library.getActivity());
    }
}
