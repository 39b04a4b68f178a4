/*
 * Test helpers that walk a test through the backend the way the app does. openTest loads the
 * languages, fetches, parses and shuffles the test, and keeps the session header and the default
 * language in preferences. takeTest then starts and submits the test and returns the result id.
 * openTest must run before anything that reads test_cookie, since it is what writes it.
 */
package com.app.education.Views;

import static org.junit.Assert.assertTrue;

import com.app.education.Helpers.Shuffle;
import com.app.education.Modals.TestModals.AllTestData;
import com.app.education.Modals.TestModals.LanguageModalFull;
import com.app.education.Parsers.AllTestDataParser;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.TestBackend;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.TreeMap;

import prefs.PrefsHelper;
import retrofit2.Response;

final class TestFlowHelper {
    private TestFlowHelper() {
    }

    /**
     * Builds the language map keyed by numeric id, then loads and shuffles the test data and
     * attaches the map. TreeMap keeps the ids in ascending order, so keys "2" and "1" come out as
     * 1 then 2.
     */
    static AllTestData openTest(TestBackend backend, int testId) throws Exception {
        ApiInterface api = backend.api();
        JSONObject languages = new JSONObject(TestBackend.await(api.getLanguages()).body());
        TreeMap<Integer, LanguageModalFull> map = new TreeMap<>();
        for (Iterator<String> keys = languages.keys(); keys.hasNext(); ) {
            String key = keys.next();
            LanguageModalFull language = new LanguageModalFull();
            // Keys of the languages object are language ids written as strings; a non-numeric key
            // makes parseInt throw.
            language.setId(Integer.parseInt(key));
            language.setFull_name(languages.getJSONObject(key).getString("fullname"));
            language.setLang_code(languages.getJSONObject(key).getString("lang_code"));
            map.put(language.getId(), language);
        }
        Response<String> response = TestBackend.await(api.getAllTestData(testId));
        // Fails the test unless the backend reports success; the same body is parsed again on the
        // next line for its data.
        assertTrue(ApiClient.getResponseModal(response.body()).getStatus());
        AllTestData data = new Shuffle().startTestDataShuffle(new AllTestDataParser().parseData(ApiClient.getResponseModal(response.body()).getResult().getData()));
        data.setLanguageModalFullTreeMap(map);
        // The X-Device-Test-Auth response header becomes test_cookie, which takeTest sends with
        // the answers; headers().get returns null when that header is absent.
        PrefsHelper.putString("test_cookie", response.headers().get("X-Device-Test-Auth"));
        // The first entry of array item three, a numeric string, becomes the default exam
        // language; an empty list makes get(0) throw.
        PrefsHelper.putInt("exam_lang_default", Integer.parseInt(data.getArrayItemThree().getArrayItemThreeList().get(0)));
        return data;
    }

    /**
     * openTest runs first so that test_cookie and the default language are in preferences before
     * the test is started and answered.
     */
    static int takeTest(TestBackend backend, int testId, String answersJson) throws Exception {
        openTest(backend, testId);
        ApiInterface api = backend.api();
        TestBackend.await(api.StartTest(TestBackend.json("{\"test_id\":" + testId + "}")));
        Response<String> submitted = TestBackend.await(api.PostQuizAnswers(PrefsHelper.getString("test_cookie"), TestBackend.json(answersJson)));
        // The submission's result data is itself a JSON object, and its rid field is the result id
        // handed back to the caller.
        return new JSONObject(ApiClient.getResponseModal(submitted.body()).getResult().getData()).getInt("rid");
    }
}
