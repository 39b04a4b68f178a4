/*
 * Opens the full-screen player with a video URL and ids, and needs no backend. It checks that the
 * WebView loads the URL. It then calls the "Android" JavaScript interface's close method twice.
 * The first call only asks the page for its play time, and the second finishes the screen. The
 * main looper is idled after each step because the load and the callbacks run as posted tasks.
 */
package com.app.education.Views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowEGUploadedVideoFullScreenTest {
    @Test
    public void playsTheGivenUrlAndClosesOnTheSecondBackFromThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowEGUploadedVideoFullScreen.class)
                .putExtra("video_url", "http://127.0.0.1:8080/videos/9001.html")
                .putExtra("video_course_id", 501)
                .putExtra("video_id", 9001);
        ShowEGUploadedVideoFullScreen player = Robolectric.buildActivity(ShowEGUploadedVideoFullScreen.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("http://127.0.0.1:8080/videos/9001.html", shadowOf(player.web_view).getLastLoadedUrl());

        // Taken from the WebView shadow, this is the same object the page's script would call as
        // "Android".
        ShowEGUploadedVideoFullScreen.WebViewVideoInterface page =
                (ShowEGUploadedVideoFullScreen.WebViewVideoInterface) shadowOf(player.web_view).getJavascriptInterface("Android");
        page.closeVideoWebview();
        shadowOf(getMainLooper()).idle();
        // The first close only evaluates the play-time script and leaves the screen open.
        assertEquals("javascript:getVideoPlayTimeForLaterResume();", shadowOf(player.web_view).getLastEvaluatedJavascript());
        assertFalse(player.isFinishing());
        page.closeVideoWebview();
        shadowOf(getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }
}
