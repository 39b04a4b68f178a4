package com.app.education.Views;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;

import b9.e_2;

import cf.f_2;

import fa.u_2;

import java.io.File;
import java.util.ArrayList;

import k8.z_2;

import org.json.JSONArray;

import v6.g_2;

import v9.c_2;

import z8.d0_2;
import z8.m_2;

/**
 * Shared callback in which apply and c depend on index, while b and f ignore it. No constant uses
 * index 4, so only a constructor call with 4 reaches the long branch of apply.
 */
public final class ReportingInitializer implements g_2, m_2.a_2, u_2.b_2, f_2.a_2 {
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
     @Override
    public Object apply(Object value) {
        switch (index) {
            // Advances the cursor and returns, as a Boolean, whether a row was there.
            default: return (((Cursor) value).moveToNext());
            case 4:
                Cursor cursor = (Cursor) value;
                c_2 fieldValue = u_2.f;
                // Reads the first column of the next row, or 0L when the cursor has no more rows.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
        }
    }

    @Override
    public String b(Object o) {
        Context ctx = (Context) o;
        ApplicationInfo info = ctx.getApplicationInfo();
        String minSdk;
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null info
        // both give "". For example, a minSdkVersion of 21 yields "21".
        if ((info != null) && (Build.VERSION.SDK_INT >= 24)) {
            minSdk = String.valueOf(info.minSdkVersion);
        } else {
            minSdk = "";
        }
        return minSdk;
    }

    @Override
    public int f(int padding) {
        return MyProfile.mapValue(padding);
    }

    @Override
    public void c(boolean isEnabled) {
        switch (index) {
            case 1:
                z_2 sdk = z_2.a;
                if (isEnabled) {
                    // Only ever sets the flag to true. A false argument leaves it as it was.
                    z_2.o = true;
                }
                break;
            case 2:
                if (isEnabled) {
                    r8.k_2 instance = r8.k_2.a;
                    if (!e9.a_2.b(r8.k_2.class)) {
                        try {
                            r8.k_2.b.set(true);
                            r8.k_2.a();
                        } catch (Throwable error) {
                            e9.a_2.a(error, r8.k_2.class);
                        }
                    }
                }
                break;
            default:
                if (isEnabled) {
                    z_2 sdk2 = z_2.a;
                    if (k8.z_2.c() && (!d0_2.B())) {
                        // Collects the valid stored error reports and sends at most 1000 of them
                        File reportDir = el.a_2.g();
                        // A missing report directory gives an empty array, and the empty result is
                        // still passed on below.
                        File[] fileArray = reportDir == null ? new File[0] : reportDir.listFiles(e_2.c);
                        ArrayList validReportFiles = new ArrayList();
                        int fileCount = fileArray.length;
                        int fileIndex = 0;
                        while (fileIndex < fileCount) {
                            File reportFile = fileArray[fileIndex];
                            fileIndex++;
                            f9.a_2 info = new f9.a_2(reportFile);
                            // Reports whose b or c is null are dropped.
                            if (info.b != null && info.c != null) {
                                validReportFiles.add(info);
                            }
                        }
                        // Sorting happens before the cap, so the sort order decides which reports
                        // make the JSON list.
                        ul.q_2.q0(validReportFiles, f9.b_2.a);
                        JSONArray fileNameList = new JSONArray();
                        int limit = validReportFiles.size();
                        int addFileName = 0;
                        while (addFileName < limit) {
                            // Example: with 1500 valid reports the JSON array gets the first 1000,
                            // while k8.c0_2 is still built with all 1500.
                            if (addFileName < 1000) {
                                f9.a_2 fileInfo = (f9.a_2) validReportFiles.get(addFileName);
                                fileNameList.put(fileInfo);
                                ++addFileName;
                            } else {
                                break;
                            }
                        }
                        el.a_2.o("error_reports", fileNameList, new k8.c0_2(validReportFiles, 1));
                    }
                }
        }
    }
}
