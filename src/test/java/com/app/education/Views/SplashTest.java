/*
 * Drives the Splash activity under Robolectric and checks where it sends the user. The
 * destinations are the intro on first launch, the dashboard, the exam chooser or login, depending
 * on the stored flags and the chosen exam. When the local database holds videos that did not
 * finish downloading, Splash shows a cleanup dialog first. Each test sets preferences through
 * PrefsHelper and, where needed, writes rows straight into the app's database before building
 * Splash, then reads the activity it started. The database singleton is torn down around every
 * test so rows from one test never reach another.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.app.education.EduGorillaDatabase.EduGorillaDatabaseMMA;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Runs both before and after each test. It closes any open database singleton, clears the
     * static INSTANCE field through reflection so a closed instance is not left behind, and
     * deletes the EGDatabase file, so every test begins with an empty database.
     */
    @Before
    @After
    public void forgetDatabase() throws Exception {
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
     * Asserts that Splash has finished itself and returns the class name of the activity it
     * started. getNextStartedActivity takes that intent off the queue, so each call sees the next
     * launch.
     */
    private static String next(Splash splash) {
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theFirstLaunchOpensTheIntro() {
        // Nothing is stored beforehand, and Splash is expected to treat that as a first launch.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(IntroActivity.class.getName(), next(splash));
    }

    @Test
    public void aSignedInUserGoesToTheDashboardAndAnyoneElseAfterTheIntroToLogin() {
        PrefsHelper.putBoolean("is_first_launch", false);
        PrefsHelper.putBoolean("is_logged_in", true);
        // Giving the signed-in user an exam (id 101) is what separates this case from the
        // exam-chooser test below, which sets the same two flags without one.
        CommonMethods.setNewExam(RuntimeEnvironment.getApplication(), 101, "Bank PO");
        assertEquals(MainDashboard.class.getName(), next(Robolectric.buildActivity(Splash.class).setup().get()));

        // Only the login flag changes here. The intro is already marked as seen, so a signed-out
        // user skips it and lands on login.
        PrefsHelper.putBoolean("is_logged_in", false);
        assertEquals(LoginActivity.class.getName(), next(Robolectric.buildActivity(Splash.class).setup().get()));
    }

    @Test
    public void aSignedInUserWithNoExamGoesToTheExamChooser() {
        PrefsHelper.putBoolean("is_first_launch", false);
        PrefsHelper.putBoolean("is_logged_in", true);
        assertEquals(AllExamsPopularExamsForNewDesign.class.getName(), next(Robolectric.buildActivity(Splash.class).setup().get()));
    }

    @Test
    public void unfinishedDownloadsAreDeletedAfterTheDialogThenTheAppGoesOn() {
        // Only is_first_launch is set and is_logged_in never is, so once the dialog is closed
        // Splash goes to login.
        PrefsHelper.putBoolean("is_first_launch", false);
        SupportSQLiteDatabase sql = EduGorillaDatabaseMMA.getDBInstance(RuntimeEnvironment.getApplication())
                .getOpenHelper().getWritableDatabase();
        // Two exams with one course each. Course 10 under exam 1 holds a finished video (100) and
        // a not-started one (101); course 20 under exam 2 holds one video whose status is NULL.
        sql.execSQL("INSERT INTO l2_details (l2_id, l2_name) VALUES (1, 'Bank PO'), (2, 'SSC')");
        sql.execSQL("INSERT INTO video_course_details (video_course_id, video_course_name, l2_id) VALUES (10, 'Maths', 1), (20, 'English', 2)");
        sql.execSQL("INSERT INTO video_details (video_id, video_course_id, video_start_time, video_duration, offline_download_status)"
                + " VALUES (100, 10, 0, 60, ?), (101, 10, 0, 60, ?), (200, 20, 0, 60, NULL)",
                new Object[]{C.KEY_VIDEO_DOWNLOAD_FINISHED, C.KEY_VIDEO_DOWNLOAD_NOT_STARTED});

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.unfinished_downloads_removed),
                ((TextView) dialog.findViewById(R.id.tv_alert_body)).getText().toString());
        // Splash must stop at the dialog: no activity is started until the user answers it.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Pressing btn_alert_3 dismisses the dialog and lets Splash go on.
        dialog.findViewById(R.id.btn_alert_3).performClick();
        assertEquals(LoginActivity.class.getName(), next(splash));
        // After the cleanup, the counts require that only video 100 survives, one course remains
        // and only exam 1 is left. So every video that is not finished goes, NULL status included,
        // and course and exam rows left with no videos go too.
        assertEquals(1, count(sql, "SELECT COUNT(*) FROM video_details WHERE video_id = 100"));
        assertEquals(1, count(sql, "SELECT COUNT(*) FROM video_details"));
        assertEquals(1, count(sql, "SELECT COUNT(*) FROM video_course_details"));
        assertEquals(1, count(sql, "SELECT COUNT(*) FROM l2_details WHERE l2_id = 1"));
        assertEquals(1, count(sql, "SELECT COUNT(*) FROM l2_details"));
    }

    /**
     * Returns the first column of the first row, meant for COUNT(*) queries, which always yield
     * exactly one row; try-with-resources closes the cursor.
     */
    private static int count(SupportSQLiteDatabase sql, String query) {
        try (android.database.Cursor cursor = sql.query(query)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
