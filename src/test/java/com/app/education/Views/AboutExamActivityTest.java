/*
 * Covers the two ways AboutExamActivity is opened. With an exam page URL, it loads that URL in its
 * WebView. With a list of update cards, it shows them as rows and hides the WebView. Both tests
 * first fetch their input from the stub server, the way the app would, before building the
 * activity with it.
 */
package com.app.education.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.education.Modals.ExamupdatesModel;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class AboutExamActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Each form field goes as a plain text part; here they are an action name and exam id 101.
     */
    private static RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    @Test
    public void opensTheExamPageTheServerNames() throws Exception {
        // The URL comes back as the result data in the server's response wrapper.
        String url = ApiClient.getResponseModal(TestBackend.await(backend.api().getAboutExamUrl(part("get_about_exam_url"), part("101"))).body())
                .getResult().getData();
        assertTrue(url, url.endsWith("/static/about_exam/101.html"));

        AboutExamActivity activity = Robolectric.buildActivity(AboutExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutExamActivity.class).putExtra("exam_detail_url", url)).setup().get();
        WebView page = activity.findViewById(R.id.about_exam_web_view);
        assertEquals(View.VISIBLE, page.getVisibility());
        // Robolectric's WebView renders nothing, so the test checks the last loaded URL and then
        // fetches that page itself to check its headings.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        String html = TestBackend.await(backend.api().makeGetRequest(shadowOf(page).getLastLoadedUrl())).body();
        assertTrue(html, html.contains("<h1>Bank PO</h1>") && html.contains("<h2>Eligibility</h2>"));
    }

    @Test
    public void showsTheExamUpdateCards() throws Exception {
        // Each page_data entry's card title and description become one model, the form the
        // activity reads from its extra.
        String body = TestBackend.await(backend.api().makeGetRequest("/static/json/l2_single_pages/education/101.json")).body();
        JSONArray cards = new JSONObject(body).getJSONArray("page_data");
        ArrayList<ExamupdatesModel> updates = new ArrayList<>();
        for (int i = 0; i < cards.length(); i++) {
            ExamupdatesModel update = new ExamupdatesModel();
            update.setTitle(cards.getJSONObject(i).getString("card_title"));
            update.setDescription(cards.getJSONObject(i).getString("card_desc"));
            updates.add(update);
        }

        AboutExamActivity activity = Robolectric.buildActivity(AboutExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutExamActivity.class).putExtra("exam_updates_list", updates)).setup().get();
        LinearLayout list = activity.findViewById(R.id.ll_exam_updates);
        // Three cards are served, so three rows are expected. The second row's title checks that
        // the order is kept.
        assertEquals(3, list.getChildCount());
        assertEquals("Exam pattern", ((TextView) list.getChildAt(1).findViewById(R.id.tv_exam_update_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.about_exam_web_view).getVisibility());
    }
}
