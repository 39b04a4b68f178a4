/*
 * Tests LoginActivity's email and password login against a fresh TestBackend that already holds
 * one signed-up account. setUp waits until the main container shows and is_mobile_otp_enable is
 * set, the point at which the screen has loaded its settings. logIn fills both fields and clicks
 * login. The tests then read the resulting toast, the next started activity and the stored
 * preferences. One test edits the backend's app settings and builds a second activity to see how
 * forgot-password responds.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.ProfileCardModal;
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

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private TestBackend backend;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        backend.signUp("Asha Rao", "asha@example.com", "9876543210", "secret1");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both conditions are needed, since the container can show before the settings value
        // arrives.
        TestBackend.waitFor(() -> activity.login_main_container.getVisibility() == View.VISIBLE && activity.is_mobile_otp_enable != null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Resolves strings through the application context, so expected toasts are compared against
     * the same resources the activity shows.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Only fills the fields and clicks. Any server call finishes later, so callers wait on the
     * toast or intent that follows.
     */
    private void logIn(String email, String password) {
        activity.email.setText(email);
        activity.password.setText(password);
        activity.login.performClick();
    }

    @Test
    public void checksTheFieldsThenLogsInAndOpensTheDashboard() throws Exception {
        // An empty email and a whitespace-only password are both rejected before any request is
        // made, so these toasts are read without waiting.
        logIn("", "secret1");
        assertEquals(string(R.string.enter_email), ShadowToast.getTextOfLatestToast());
        logIn("asha@example.com", "  ");
        assertEquals(string(R.string.enter_password), ShadowToast.getTextOfLatestToast());
        logIn("asha@example.com", "secret9");
        // A wrong password shows its toast, keeps the login button visible and starts no activity.
        TestBackend.waitFor(() -> string(R.string.wrong_credentials).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.login.getVisibility());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Adding 201 to the stored account's coi list before the good login is what the test
        // relies on for the exam name checked at the end.
        backend.server.store().findByEmail("asha@example.com").coi.add("201");
        logIn("asha@example.com", "secret1");
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so it is taken once and read
        // for both the target class and the profile_card extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainDashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("asha@example.com", ((ProfileCardModal) next.getSerializableExtra("profile_card")).getEmail());
        assertTrue(PrefsHelper.getBoolean("is_logged_in"));
        assertEquals("Engineering Entrance", CommonMethods.getExamName(activity));
    }

    @Test
    public void anUnknownUserIsToldSo() throws Exception {
        // An email with no account gets its own toast, distinct from the wrong-password one, and
        // no screen opens.
        logIn("nobody@example.com", "secret1");
        TestBackend.waitFor(() -> string(R.string.user_does_not_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordWithoutAnSmsSettingAsksForTheNumber() throws Exception {
        // The setting is removed before a second LoginActivity is built, because the one from
        // setUp has already read the settings.
        backend.server.store().data().getAsJsonObject("app_settings").remove("enabled_sms_provider");
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waiting on the welcome text as well as the container makes sure this new activity has
        // applied the changed settings before forgot-password is tapped.
        TestBackend.waitFor(() -> other.login_main_container.getVisibility() == View.VISIBLE
                && other.tv_welcome_back.getText().toString().equals("Welcome back"));
        other.tv_forget_password.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_forget_password_number).getVisibility());
    }
}
