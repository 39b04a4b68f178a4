/*
 * Tests the settings screen, which setUp opens with a signed-in stub backend and exam_id 101. The
 * controller is kept so tests can pause the screen, which makes it write its notification
 * preferences, and then resume it. The tests cover the change-password dialog, the two
 * notification switches and the master switch, and switching language through LanguageActivity.
 * They also cover logout and account deletion, checking both the local prefs and the server store.
 * tearDown puts the default locale back to English so the Hindi chosen in the language test does
 * not leak into later tests.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.education.R;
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
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.Locale;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private TestBackend backend;
    /**
     * Held so tests can call pause and resume on the same instance that activity points to.
     */
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
        // Stored before the activity is built, so it is already in place when the screen starts.
        PrefsHelper.putInt("exam_id", 101);
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        backend.stop();
        Locale.setDefault(Locale.ENGLISH);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Adds MainDashboard to the shadow package manager with a MAIN/LAUNCHER filter. The logout
     * test expects the app to restart into MainDashboard, and this makes resolving the package's
     * launcher find it.
     */
    private void registerLauncher() {
        ComponentName launcher = new ComponentName(app(), MainDashboard.class);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void changePasswordRowOpensTheDialog() {
        activity.tv_change_password.performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.save_password));
    }

    @Test
    public void switchingOffTheDailyQuizKeepsOnlyTheTestProgressNotification() throws Exception {
        // Turning off the daily quiz must leave exactly the test-progress notification, and the
        // master switch stays on because one type is still enabled.
        activity.switchDailyQuiz.performClick();
        TestBackend.waitFor(() -> shadowOf(notifications()).size() == 1);
        assertTrue(activity.notification_switch.isChecked());
        Notification progress = shadowOf(notifications()).getNotification(EduGorillaBaseAppCompatActivity.PROGRESS_TEST_NOTIFICATION_ID);
        assertEquals("0 of 2 done", shadowOf(progress).getContentText().toString());
        // Pausing writes the prefs; each switch adds one comma-terminated entry to
        // notification_types. After only the daily-quiz switch is off, the string is
        // "true,false,", and after both are off it is "true,true,".
        controller.pause();
        SharedPreferences prefs = app().getSharedPreferences("notification", Context.MODE_PRIVATE);
        assertEquals("true,false,", prefs.getString("notification_types", ""));
        assertTrue(prefs.getBoolean("notification_value", false));

        controller.resume();
        // Turning off the last remaining type unchecks the master switch and removes every
        // notification.
        activity.switchProgressTest.performClick();
        assertFalse(activity.notification_switch.isChecked());
        TestBackend.waitFor(() -> shadowOf(notifications()).size() == 0);
        controller.pause();
        assertEquals("true,true,", prefs.getString("notification_types", ""));
        assertFalse(prefs.getBoolean("notification_value", true));
    }

    @Test
    public void languageChoiceReopensSettingsInThatLanguage() {
        activity.ll_language.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("from_settings", false));

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
        RecyclerView list = language.findViewById(R.id.rv_languages);
        // The second row selects Hindi, stored as "hi" with lang_default 2.
        list.getChildAt(1).performClick();
        assertEquals("hi", PrefsHelper.getString("selected_language"));
        assertEquals(2, PrefsHelper.getInt("lang_default"));
        // With from_settings set, LanguageActivity restarts SettingsActivity and finishes itself,
        // so settings reopen in the new language.
        Intent back = shadowOf(language).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(language.isFinishing());

        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class, back).setup().get();
        // The Hindi label shows that the reopened screen picked up the chosen locale.
        assertEquals("वर्तमान भाषा: हिन्दी", reopened.current_language.getText().toString());
    }

    @Test
    public void logoutEndsTheSessionAndRestartsTheApp() throws Exception {
        registerLauncher();
        String cookie = PrefsHelper.getString("cookie");
        // The listener is invoked directly on the logout view with option 1 rather than through a
        // click.
        new SettingsOptionClickListener(activity, 1).onClick(activity.tv_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.logout_confirm), ((TextView) confirm.findViewById(R.id.tv_alert_body)).getText().toString());
        confirm.findViewById(R.id.btn_alert_3).performClick();
        // Finishing marks the end of logout. By then the cookie and logged-in flag must be
        // cleared, the server session removed, and MainDashboard restarted with CLEAR_TASK so no
        // old screen stays behind.
        TestBackend.waitFor(activity::isFinishing);
        assertNull(PrefsHelper.getString("cookie"));
        assertFalse(PrefsHelper.getBoolean("is_logged_in"));
        assertNull(backend.server.store().session(cookie));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainDashboard.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void deletingTheAccountRemovesItAndLogsOut() throws Exception {
        // The info icon opens a popup; its first item opens the delete-account confirmation.
        activity.iv_info.performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_delete_account).performClick();
        // The confirmation closes at once on click, before the delete request has returned.
        assertFalse(confirm.isShowing());
        // Waits until the account is gone from the store and a different dialog has replaced the
        // confirmation.
        TestBackend.waitFor(() -> backend.server.store().findByEmail("asha@example.com") == null
                && ShadowDialog.getLatestDialog() != confirm);
        assertFalse(activity.isFinishing());
        // The screen is still open after the follow-up dialog, and only 2 seconds of main-looper
        // time make it finish. The close is therefore posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        assertNull(PrefsHelper.getString("cookie"));
    }
}
