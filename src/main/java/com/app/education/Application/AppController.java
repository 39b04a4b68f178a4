/*
 * Application subclass that keeps a static handle to itself. On start it sets up the preferences
 * helper and debug logging, and it sends named events with their parameters to the Facebook app
 * events logger.
 */
package com.app.education.Application;

import android.app.Application;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import prefs.PrefsHelper;
import timber.log.Timber;

public class AppController extends Application {
    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsHelper.init(this);
        // Planting only when no tree exists keeps a second DebugTree from doubling every log line.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static AppController getInstance() {
        // Holds null until onCreate has run.
        return instance;
    }

    public static void logFacebookAndGoogleAnalyticsEvent(Bundle params, String event) {
        AppEventsLogger.newLogger(instance).logEvent(event, params);
    }
}
