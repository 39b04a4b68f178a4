/*
 * Base for the app's activities. It wraps every activity's context through LocaleHelper, tracks
 * whether the activity is still alive, and owns the logout sequence and the two ongoing progress
 * notifications. startNotificationService and initiateLogoutProcess both cancel those
 * notifications first, so after either call only the reminders asked for remain.
 */
package com.app.education.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.education.Helpers.LocaleHelper;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import com.app.education.Modals.TestModals.TestPercentageModel;
import com.app.education.R;
import prefs.PrefsHelper;

public class EduGorillaBaseAppCompatActivity extends AppCompatActivity {
    /**
     * The same channel id is used when creating the channel and when building each notification;
     * the two must match.
     */
    public static final String TEST_NOTIFICATION_CHANNEL = "test_progress";
    /**
     * Fixed ids, so posting again replaces a notification in place and cancel removes exactly that
     * one.
     */
    public static final int DAILY_QUIZ_NOTIFICATION_ID = 101;
    public static final int PROGRESS_TEST_NOTIFICATION_ID = 102;
    /**
     * Preference keys removed at logout; any key not listed here survives a logout.
     */
    private static final String[] SESSION_PREFS = {"cookie", "is_logged_in", "user_id", "test_cookie", "eg_temp_user", "exam_id", "exam_name"};
    /**
     * True from onCreate until onDestroy.
     */
    private boolean activityRunning;

    @Override
    protected void attachBaseContext(Context base) {
        // The context is wrapped before super attaches it, so this activity's resources come from
        // whatever context LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRunning = true;
    }

    @Override
    protected void onDestroy() {
        activityRunning = false;
        super.onDestroy();
    }

    public boolean isActivityRunning() {
        // Also false while the activity is finishing, which lets callbacks skip UI work on a
        // closing screen.
        return activityRunning && !isFinishing();
    }

    public void updateNotification() {
    }

    public void initiateLogoutProcess() {
        stopTestNotificationService();
        for (String key : SESSION_PREFS) {
            PrefsHelper.remove(key);
        }
        getSharedPreferences("notification", MODE_PRIVATE).edit().clear().apply();
        // Restarts the app's launch activity in a fresh task; CLEAR_TASK removes every activity
        // above it. If no launch intent exists, only this activity finishes.
        Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (start != null) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(start);
        }
        finish();
    }

    public void stopTestNotificationService() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        manager.cancel(DAILY_QUIZ_NOTIFICATION_ID);
        manager.cancel(PROGRESS_TEST_NOTIFICATION_ID);
    }

    /**
     * checkedItems are the inverted flags of the settings screen: index 0 true means the daily quiz
     * reminder is off, index 1 true means the progress-test reminder is off.
     */
    public void startNotificationService(TestPercentageModel testModel, TestPercentageModel quizModel, boolean[] checkedItems) {
        // Cancels both notifications first, so a reminder that was turned off disappears.
        stopTestNotificationService();
        // Notification channels exist only from Android O; creating a channel whose id already
        // exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(TEST_NOTIFICATION_CHANNEL,
                    getString(R.string.test_notification_channel), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // checkedItems needs at least two entries. For example, {true, false} with both models
        // present posts only the progress-test notification.
        if (!checkedItems[0] && quizModel != null) {
            notifyProgress(DAILY_QUIZ_NOTIFICATION_ID, getString(R.string.daily_quiz_notification_title),
                    getString(R.string.progress_notification_text, quizModel.getDone(), quizModel.getTotal()));
        }
        if (!checkedItems[1] && testModel != null) {
            notifyProgress(PROGRESS_TEST_NOTIFICATION_ID, getString(R.string.progress_test_notification_title),
                    getString(R.string.progress_notification_text, testModel.getDone(), testModel.getTotal()));
        }
    }

    /**
     * Ongoing notifications cannot be swiped away; only stopTestNotificationService removes them.
     */
    private void notifyProgress(int id, String title, String text) {
        NotificationManagerCompat.from(this).notify(id, new NotificationCompat.Builder(this, TEST_NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .build());
    }
}
