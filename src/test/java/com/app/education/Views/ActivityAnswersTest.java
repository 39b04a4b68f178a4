/*
 * Opens the answer review for a test the signed-in user has just taken. It checks paging through
 * questions, paging after a rotation, and closing the screen while the report request is still
 * pending. answersOfATakenTest submits answers through TestFlowHelper, opens the result screen,
 * waits for its summary, clicks view answers and returns the intent that click started. The
 * late-report test swaps the HTTP client inside ApiClient's private map so it can hold one request
 * until the screen is destroyed.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.app.education.Fragments.AnswersFragment;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ActivityAnswersTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns the first attached AnswersFragment whose question label has text, or null. An empty
     * label means no question is bound yet, so waiting for non-null waits for the first question
     * to appear.
     */
    private static AnswersFragment shown(ActivityAnswers activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnswersFragment && ((AnswersFragment) fragment).question_numberr.getText().length() > 0) {
                return (AnswersFragment) fragment;
            }
        }
        return null;
    }

    private Intent answersOfATakenTest() throws Exception {
        // Submits answers for two questions of section 11; the returned id identifies the stored
        // result.
        int rid = TestFlowHelper.takeTest(backend, 101, "{\"userInput\":[{\"secId\":\"11\",\"secData\":[{\"qid\":\"1001\",\"ansArr\":[\"2\"]},{\"qid\":\"1002\",\"ansArr\":[\"3\"]}]}]}");
        PrefsHelper.putInt("exam_lang_default", 2);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("id", rid)).setup().get();
        // The button is clicked only once the summary is filled, that is, after the result has
        // loaded.
        TestBackend.waitFor(() -> result.tv_summary.getText().length() > 0);
        result.btn_view_answers.performClick();
        return shadowOf(result).getNextStartedActivity();
    }

    @Test
    public void afterARotationTheButtonsMoveTheShownSection() throws Exception {
        ActivityController<ActivityAnswers> controller = Robolectric.buildActivity(ActivityAnswers.class, answersOfATakenTest()).setup();
        TestBackend.waitFor(() -> shown(controller.get()) != null);
        // recreate destroys and rebuilds the activity as a rotation would; the new instance's
        // buttons must move the fragment that is now shown.
        controller.recreate();
        ActivityAnswers answers = controller.get();
        TestBackend.waitFor(() -> shown(answers) != null);
        answers.next.performClick();
        assertEquals("Question 2 of 3", shown(answers).question_numberr.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void closingBeforeTheReportArrivesOffersNoRating() throws Exception {
        Intent intent = answersOfATakenTest();
        CountDownLatch closed = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        AtomicBoolean held = new AtomicBoolean();
        // Wraps the client behind getClient(false) with an interceptor that holds the first report
        // request until the latch opens, or for at most 10 seconds, and then lets it through.
        Retrofit retrofit = ApiClient.getInstance().getClient(false);
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            // getAndSet makes only the first matching request wait; every other request passes
            // straight through.
            if (!chain.request().url().encodedPath().startsWith("/api/v1/reports/") || held.getAndSet(true)) {
                return chain.proceed(chain.request());
            }
            try {
                closed.await(10, TimeUnit.SECONDS);
                return chain.proceed(chain.request());
            } catch (InterruptedException e) {
                throw new IOException(e);
            } finally {
                // Set in finally, so the test also stops waiting if the held request ends with an
                // error.
                answered.set(true);
            }
        }).build();
        // ApiClient keeps its Retrofit instances in a private map. Replacing the one returned
        // above with a copy built on the holding client makes the activity's calls go through the
        // interceptor.
        Field field = ApiClient.class.getDeclaredField("clients");
        field.setAccessible(true);
        ((Map<String, Retrofit>) field.get(ApiClient.getInstance())).replaceAll((key, value) -> value == retrofit ? retrofit.newBuilder().client(client).build() : value);

        ActivityController<ActivityAnswers> controller = Robolectric.buildActivity(ActivityAnswers.class, intent).setup();
        TestBackend.waitFor(() -> shown(controller.get()) != null);
        // The screen is fully destroyed while the report is held, and only then is the request
        // released.
        controller.pause().stop().destroy();
        closed.countDown();
        TestBackend.waitFor(answered::get);
        // After the response is through, a short sleep and an idle let its callback run. No dialog
        // shown may contain a rating bar, so a report that arrives after close must not prompt for
        // a rating.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.rb_rating));
        }
    }

    @Test
    public void viewsTheAnswersOfATakenTest() throws Exception {
        Intent intent = answersOfATakenTest();

        ActivityAnswers answers = Robolectric.buildActivity(ActivityAnswers.class, intent).setup().get();
        TestBackend.waitFor(() -> shown(answers) != null);
        AnswersFragment page = shown(answers);
        // The test has three questions even though only two were answered.
        assertEquals("Question 1 of 3", page.question_numberr.getText().toString());
        assertEquals("Your answer: B · Correct answer: B", page.tv_answer.getText().toString());
        assertEquals(4, page.options_answer.getChildCount());
        // Next and previous update the same fragment's labels in place, which is why page still
        // reflects the current question after each click.
        answers.next.performClick();
        assertEquals("Question 2 of 3", page.question_numberr.getText().toString());
        assertEquals("Your answer: C · Correct answer: A", page.tv_answer.getText().toString());
        answers.previous.performClick();
        assertEquals("Question 1 of 3", page.question_numberr.getText().toString());
    }
}
