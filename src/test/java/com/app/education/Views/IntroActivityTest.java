/*
 * Drives the intro screen under Robolectric against a TestBackend that each test starts and
 * tearDown stops, with one account signed up before the activity is built. setUp blocks until the
 * social-login row is visible, and the tests treat that as the point where the screen has finished
 * starting. From there the tests check the counters that appear once the main looper's clock moves
 * six seconds. They follow the intro's login button into LoginActivity and back out of a cancelled
 * Google sign-in. They also check that the quotations thread ends when the activity is destroyed.
 */
package com.app.education.Views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.education.TestBackend;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private TestBackend backend;
    private IntroActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend instance, and tearDown stops it, so no test reuses
        // another's server.
        backend = TestBackend.start();
        backend.signUp("Asha Rao", "asha@example.com", "9876543210", "secret1");
        // setup() runs create, start and resume in one go and returns the live activity.
        activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Network work finishes on other threads, so the test polls until the social row shows
        // before any test reads the screen's views.
        TestBackend.waitFor(() -> activity.ll_content_social_login.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theCountersComeFromTheServerAfterSixSeconds() throws Exception {
        // The flag is read with a default of true, so this passes only if starting the intro
        // already wrote false into the preferences.
        assertFalse(PrefsHelper.getBoolean("is_first_launch", true));
        // The counter row starts hidden. idleFor advances the main looper's simulated clock by six
        // seconds, so delayed work posted to it can run without the test sleeping for real.
        assertEquals(View.GONE, activity.ll_exam_counter.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestBackend.waitFor(() -> activity.ll_exam_counter.getVisibility() == View.VISIBLE);
        // One more simulated second lets anything posted after the row appeared run before the
        // texts are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        JsonObject data = backend.server.store().data();
        // The expected available count is the store's tests plus its quizzes. For example, 4 tests
        // and 3 quizzes would have to show as "7" in tst_avail.
        int tests = data.getAsJsonArray("tests").size() + data.getAsJsonArray("quizzes").size();
        int exams = data.getAsJsonObject("exams").getAsJsonArray("catalogue").size();
        assertEquals(View.GONE, activity.ll_quote.getVisibility());
        assertEquals(String.valueOf(tests), activity.tst_avail.getText().toString());
        // With only the account from setUp in the backend, tst_tkn is expected to read 0 and std
        // to read 1.
        assertEquals("0", activity.tst_tkn.getText().toString());
        assertEquals("1", activity.std.getText().toString());
        assertEquals(String.valueOf(exams), activity.exm_cvr.getText().toString());
    }

    @Test
    public void theSocialRowShowsOnLoginFromTheIntroAndACancelledGoogleSignInStaysThere() throws Exception {
        // Robolectric only records the started intent and does not launch the target, so the test
        // builds LoginActivity itself from that intent.
        activity.login.performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The wait needs both social buttons actually on screen, not just present in the layout.
        TestBackend.waitFor(() -> login.login_google.isShown() && login.login_facebook.isShown());

        login.login_google.performClick();
        // Tapping the Google button records the sign-in intent and opens no UI. receiveResult then
        // hands a cancel result to the activity, as the sign-in screen would.
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        // The latest dialog closing marks the end of handling the cancel. After that, no other
        // screen may be started, the activity must stay open and no cookie may have been saved.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(PrefsHelper.contains("cookie"));
    }

    @Test
    public void theQuotationsStopWhenTheScreenIsDestroyed() throws Exception {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        // The quotations thread sits in a private field, so reflection is the only way the test
        // can reach it.
        Field field = IntroActivity.class.getDeclaredField("thread");
        field.setAccessible(true);
        Thread quotations = (Thread) field.get(intro.get());
        assertTrue(quotations.isAlive());
        // Pause, stop and destroy run the lifecycle callbacks in order. join then waits at most
        // two seconds for the thread to exit before its state is checked.
        intro.pause().stop().destroy();
        quotations.join(2000);
        assertFalse(quotations.isAlive());
    }
}
