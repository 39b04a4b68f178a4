/*
 * Drives the deep-link entry screen with one web link per supported shape and checks the screen
 * each link opens. Each link is first resolved through the package manager, so the manifest must
 * route it to DeepLinkingActivity. A fresh activity is then built for it, and the intent that
 * activity starts is compared with the expected screen and, where given, one extra. The shared
 * preferences and cart rows written while handling the links are checked afterwards. A
 * download-page link with no digest must start nothing and close.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.app.education.EduGorillaDatabase.EduGorillaDatabase;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkingActivityTest {
    private static final String SITE = "https://localhost";

    /**
     * Builds a digest parameter: the JSON is encoded as UTF-8, Base64 without line breaks, and
     * then URI-escaped so that '+', '/' and '=' survive inside the query string.
     */
    private static String digest(String json) {
        return Uri.encode(Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    @Test
    public void eachLinkShapeOpensItsScreen() {
        // The stored user id 3 is the one the cart lookup near the end of the test is keyed by.
        PrefsHelper.putInt("user_id", 3);
        // Each row holds the path and query appended to SITE, the activity class expected to open,
        // an extra key to check (null skips the check) and that extra's expected value. Values are
        // compared with equals, so 5 and "5", or "[4,5]" and a list, count as different.
        Object[][] routes = {
                {"/appx_dl.html?digest=" + digest("{\"act_code\":11,\"act_data\":5}"), MainDashboard.class, "open_ebook_course_from_link", 5},
                {"/appx_dl.html?digest=" + digest("{\"act_code\":12,\"act_data\":[{\"pdf\":1}]}"), MainDashboard.class, "is_with_video", false},
                {"/appx_dl.html?digest=" + digest("{\"act_code\":21,\"act_data\":[4,5]}"), MainDashboard.class, "play_videos_of_video_course_from_link", "[4,5]"},
                {"/appx_dl.html?digest=" + digest("{\"act_code\":22,\"act_data\":8}"), MainDashboard.class, "open_video_course_from_link", 8},
                {"/shared/appx_dl.html?digest=" + digest("{\"act_code\":22,\"act_data\":9}"), MainDashboard.class, "open_video_course_from_link", 9},
                {"/appx_dl.html?digest=" + digest("{\"act_code\":23,\"act_data\":[{\"pdf\":2}]}"), MainDashboard.class, "is_with_video", true},
                {"/quizapp/7", QuizActivity.class, "id", 7},
                {"/daily_news", DailyNewsActivity.class, null, null},
                {"/#dashboard", MainDashboard.class, null, null},
                {"/current_affairs", CurrentaffairActivity.class, null, null},
                {"/my_report/test/9", ResultActivity.class, "id", 9},
                {"/testapp/12", InstructionActivity.class, "id", 12},
                {"/cart/exam_package/15", CartActivity.class, "pack_id", "15"},
                {"/my_profile#attempted", Attmpted_test_activty.class, null, null},
                {"/my_profile#Free_mock_test", MainDashboard.class, "tab", "2"},
                {"/my_profile?ref=mail&email=a@b.co#TS_Pack_bought", MyPackageActivity.class, null, null},
                {"/my_profile?email=c@d.co", MyPackageActivity.class, null, null},
                {"/my_profile", MyProfile.class, null, null},
        };
        for (Object[] route : routes) {
            // Adding the BROWSABLE category makes resolution follow the rules that apply to links
            // opened from a browser.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + route[0])).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
            assertNotNull(route[0].toString(), handler);
            assertEquals(route[0].toString(), DeepLinkingActivity.class.getName(), handler.activityInfo.name);
            Activity activity = Robolectric.buildActivity(DeepLinkingActivity.class, link).setup().get();
            // getNextStartedActivity removes the intent it returns, and each row builds its own
            // activity, so one route's start never leaks into the next check.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(route[0].toString(), ((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
            if (route[2] != null) {
                Bundle extras = opened.getExtras();
                assertEquals(route[0].toString(), route[3], extras.get((String) route[2]));
            }
        }
        // The /cart/exam_package/15 link must have stored package 15 in the cart under
        // "testseries" for user 3.
        assertEquals(Integer.valueOf(15), EduGorillaDatabase.getDBInstance(RuntimeEnvironment.getApplication()).dao().getCartItemById("testseries", 3));
        // The email from the /my_profile link with the TS_Pack_bought fragment and the one from
        // the plain email link go to two different preference keys.
        assertEquals("a@b.co", PrefsHelper.getString("email_id_ts_pack_bought"));
        assertEquals("c@d.co", PrefsHelper.getString("user_email_from_deep_linking"));
    }

    @Test
    public void aDownloadPageLinkWithoutADigestClosesTheScreen() {
        // The same path used by the digest routes, but with no digest at all.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "/appx_dl.html")).addCategory(Intent.CATEGORY_BROWSABLE);
        Activity activity = Robolectric.buildActivity(DeepLinkingActivity.class, link).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
