package com.app.education.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.education.Helpers.LocaleHelper;

public class EduGorillaBaseAppCompatActivity extends AppCompatActivity {
    public static final String ACTION_UPDATE_NOTIFICATION = "com.app.education.UPDATE_NOTIFICATION";
    private boolean activityRunning;

    @Override
    protected void attachBaseContext(Context base) {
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
        return activityRunning && !isFinishing();
    }

    public void updateNotification() {
        sendBroadcast(new Intent(ACTION_UPDATE_NOTIFICATION).setPackage(getPackageName()));
    }
}
