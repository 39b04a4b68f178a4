package com.app.education.Views;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;

/**
 * Shared callback in which apply depends on index, while getMinSdkVersion and getItemGravity ignore it. No constant uses
 * index 4, so only a constructor call with 4 reaches the long branch of apply. The SDK callbacks
 * it served (feature switches, error-report upload) belong to libraries the app does not have.
 */
public final class ReportingInitializer {
    public static final ReportingInitializer CURSOR_MIN_SDK = new ReportingInitializer(0);

    public static final ReportingInitializer MIN_SDK_VERSION = new ReportingInitializer(1);
    public static final ReportingInitializer ERROR_REPORT_SENDER = new ReportingInitializer(2);
    public static final ReportingInitializer REPORT_PREFS = new ReportingInitializer(3);
    public final int index;
    public static final ReportingInitializer REPORT_UPLOAD = new ReportingInitializer(5);
    public static final ReportingInitializer REPORT_CLEANUP = new ReportingInitializer(6);

    public ReportingInitializer(int type) {
        this.index = type;
    }

    public Object apply(Object value) {
        switch (index) {
            // Advances the cursor and returns, as a Boolean, whether a row was there.
            default: return (((Cursor) value).moveToNext());
            case 4:
                Cursor cursor = (Cursor) value;
                // Reads the first column of the next row, or 0L when the cursor has no more rows.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
        }
    }

    public String getMinSdkVersion(Object o) {
        Context ctx = (Context) o;
        ApplicationInfo info = ctx.getApplicationInfo();
        String minSdk;
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null info
        // both give "". For example, a minSdkVersion of 21 yields "21".
        if ((info != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
            minSdk = String.valueOf(info.minSdkVersion);
        } else {
            minSdk = "";
        }
        return minSdk;
    }

    public int getItemGravity(int position) {
        return MyProfile.gravityForPosition(position);
    }
}
