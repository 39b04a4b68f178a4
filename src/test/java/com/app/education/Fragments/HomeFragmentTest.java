/*
 * Checks the home fragment of the main dashboard against a signed-in test backend. It covers quiz
 * status after a quiz is taken, series progress shown in a notification, cleanup of the receiver
 * and slideshow on destroy, and replies that arrive late or fail. openHome sets the current exam
 * before building the dashboard, which hosts home in its container. The dashboard's
 * ActivityController is kept so tests can pause, resume and destroy it. Private state is read
 * through a small reflection helper.
 */
package com.app.education.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.SliderModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.TestBackend;
import com.app.education.Views.EduGorillaBaseAppCompatActivity;
import com.app.education.Views.MainDashboard;
import com.app.education.Views.QuizActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import prefs.PrefsHelper;
import server.Reply;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private TestBackend backend;
    private ActivityController<MainDashboard> dashboard;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private HomeFragment openHome(int examId, String examName) throws InterruptedException {
        CommonMethods.setNewExam(RuntimeEnvironment.getApplication(), examId, examName);
        dashboard = Robolectric.buildActivity(MainDashboard.class).setup();
        TestBackend.waitFor(() -> dashboard.get().getSupportFragmentManager().findFragmentById(R.id.dashboard_container) != null);
        return (HomeFragment) dashboard.get().getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
    }

    private static View row(RecyclerView list, int position) {
        // Rows exist only after a measure and layout pass, so the list is laid out at 1080 by up
        // to 4000 before getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    private static String quizStatus(HomeFragment home) {
        // Returns an empty string while the list has no adapter, so waitFor can poll this before
        // the quiz data loads.
        return home.quiz_list.getAdapter() == null ? "" : ((TextView) row(home.quiz_list, 0).findViewById(R.id.tv_quiz_status)).getText().toString();
    }

    @Test
    public void aTakenQuizShowsAsDoneOnHome() throws Exception {
        HomeFragment home = openHome(101, "Bank PO");
        TestBackend.waitFor(() -> "Start".equals(quizStatus(home)));
        row(home.quiz_list, 0).performClick();
        // The dashboard is paused as it would be when the quiz screen takes over, so the resume
        // below can refresh home.
        dashboard.pause();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, shadowOf(dashboard.get()).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> quiz.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof QuizFragment && page.getView() != null));
        quiz.findViewById(R.id.btn_submit_quiz).performClick();
        // btn_alert_3 sits on the confirmation dialog that submitting opens. The btn_proceed wait
        // marks the submission as answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_proceed) != null);

        dashboard.resume();
        // Resuming the dashboard must refresh the quiz list so the row now reads Attempted.
        TestBackend.waitFor(() -> "Attempted".equals(quizStatus(home)));
    }

    @Test
    public void aTakenTestCountsForItsSeriesProgress() throws Exception {
        retrofit2.Response<String> paper = TestBackend.await(backend.api().getAllTestData(101));
        TestBackend.await(backend.api().StartTest(TestBackend.json("{\"test_id\":101}")));
        // The attempt is made directly through the API before home opens. The paper response
        // supplies the test auth header, then the test is started and empty answers are posted.
        TestBackend.await(backend.api().PostQuizAnswers(paper.headers().get(ApiInterface.TEST_AUTH), TestBackend.json("{\"userInput\":[]}")));

        openHome(101, "Bank PO");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        TestBackend.waitFor(() -> shadowOf(notifications).getNotification(EduGorillaBaseAppCompatActivity.PROGRESS_TEST_NOTIFICATION_ID) != null);
        // With one of the series' two tests attempted, home is expected to post a progress
        // notification reading 1 of 2 done.
        assertEquals("1 of 2 done", shadowOf(shadowOf(notifications).getNotification(EduGorillaBaseAppCompatActivity.PROGRESS_TEST_NOTIFICATION_ID)).getContentText().toString());
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private HomeFragment settledHome() throws InterruptedException {
        HomeFragment home = openHome(101, "Bank PO");
        // Both the quiz row and the two ebook cards are awaited, so later lifecycle steps do not
        // run in the middle of the first loads.
        TestBackend.waitFor(() -> "Start".equals(quizStatus(home)) && home.elibrary_course_progress_list.getAdapter().getItemCount() == 2);
        return home;
    }

    @Test
    public void leavingHomeUnregistersItsSwipeReceiver() throws Exception {
        HomeFragment home = settledHome();
        dashboard.pause().stop().destroy();
        // mReceivers is LocalBroadcastManager's private map keyed by registered receiver, read
        // here through reflection.
        Map<?, ?> receivers = (Map<?, ?>) field(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), LocalBroadcastManager.class, "mReceivers");
        assertFalse(receivers.containsKey(home.ProgressPositionReciver));
    }

    @Test
    public void leavingHomeStopsTheOfferSlideshow() throws Exception {
        HomeFragment home = settledHome();
        ArrayList<SliderModal> offers = new ArrayList<>();
        for (String image : new String[]{"/static/offers/a.png", "/static/offers/b.png"}) {
            SliderModal offer = new SliderModal();
            offer.setImage_url(image);
            offers.add(offer);
        }
        // Two offers give the slider a next image to advance to, so it has a step queued on the
        // handler.
        home.prepareSlider(offers);
        Handler handler = (Handler) field(home, HomeFragment.class, "handler");
        Runnable slide = (Runnable) field(home, HomeFragment.class, "slide_runnable");
        dashboard.pause().stop().destroy();
        // After destroy, no slide step may remain queued on home's handler.
        assertFalse(handler.hasCallbacks(slide));
    }

    @Test
    public void aVideoCourseRefusalArrivingAfterHomeIsGoneIsDropped() throws Exception {
        // asked tells the test that the request reached the server. answer holds the reply back
        // until home is destroyed, for up to 10 seconds.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        backend.server.action("POST", "/api/v2/android/generic_handler", "get_video_course_details_for_multi_course_dashboard_ui", request -> {
            asked.countDown();
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the server thread can still see it.
                Thread.currentThread().interrupt();
            }
            return Reply.fail("Video courses are not available", null);
        });
        HomeFragment home = settledHome();
        TestBackend.waitFor(() -> asked.getCount() == 0);
        dashboard.pause().stop().destroy();
        // Only now is the failure reply released, so it arrives after home has gone.
        answer.countDown();
        // About one second of main-looper idling lets the late failure be delivered.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        assertFalse(home.isAdded());
    }

    @Test
    public void aRefreshWithoutTheNetworkStopsItsSpinner() throws Exception {
        HomeFragment home = settledHome();
        PrefsHelper.putString("base_url", "http://127.0.0.1:1");
        // The spinner is switched on first, because the check is that the failed refresh turns it
        // off again.
        home.home_swipe_refresh.setRefreshing(true);
        home.refreshHomeFragmentComponents();
        TestBackend.waitFor(() -> !home.home_swipe_refresh.isRefreshing());
    }
}
