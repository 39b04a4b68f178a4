/*
 * Checks the offline video viewer: it reads a page file name from its launch intent and loads that
 * page from app-private storage into its WebView. The tests write the page first, start the
 * viewer, and idle the main looper before reading the WebView's state. One test checks the loaded
 * URL and that file access is on; the other checks that the page may not reach other origins.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.app.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownLoadVideoViewerTest {
    @Test
    public void loadsTheLocalPageItIsGiven() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // openFileOutput writes into the app's files directory, which is where getFileStreamPath
        // looks for the name the viewer is given.
        try (FileOutputStream out = context.openFileOutput("42.html", Context.MODE_PRIVATE)) {
            out.write("<html><body>lecture</body></html>".getBytes());
        }
        DownLoadVideoViewer viewer = Robolectric.buildActivity(DownLoadVideoViewer.class,
                new Intent(context, DownLoadVideoViewer.class).putExtra("video_html_name", "42.html")).setup().get();
        // Work posted to the main looper during setup has run only after this idle, so the load
        // has taken place before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        WebView page = viewer.findViewById(R.id.webView);
        assertEquals(context.getFileStreamPath("42.html").toString(), shadowOf(page).getLastLoadedUrl());
        assertEquals(true, page.getSettings().getAllowFileAccess());
    }

    @Test
    public void theLocalPageGetsNoAccessToOtherOrigins() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = context.openFileOutput("43.html", Context.MODE_PRIVATE)) {
            out.write("<html><body>lecture</body></html>".getBytes());
        }
        // Each test writes its own page name, so the two cases do not share a file.
        DownLoadVideoViewer viewer = Robolectric.buildActivity(DownLoadVideoViewer.class,
                new Intent(context, DownLoadVideoViewer.class).putExtra("video_html_name", "43.html")).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        WebView page = viewer.findViewById(R.id.webView);
        assertFalse(page.getSettings().getAllowUniversalAccessFromFileURLs());
    }
}
