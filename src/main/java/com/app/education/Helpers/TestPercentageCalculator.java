/*
 * Both progress counts are fetched asynchronously. Each call returns a fresh LiveData at once and
 * later fills it from the Retrofit callback with a TestPercentageModel of done and total. Quizzes
 * are counted from the exam's L3 payload. Test series are counted by matching attempted-test urls
 * against the series urls passed in. The shared instance holds no state, so the two calls are
 * independent.
 */
package com.app.education.Helpers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Modals.L3Obj;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.TestPercentageModel;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * Works out how far the user is with the exam's quizzes and test series, for the progress
 * notifications: a quiz counts as done once it has a report, a test series once one of its tests
 * has been attempted.
 */
public final class TestPercentageCalculator {
    private static TestPercentageCalculator instance;

    private TestPercentageCalculator() {
    }

    /**
     * The instance is created lazily, and the method is synchronized so concurrent first calls get
     * the same one.
     */
    public static synchronized TestPercentageCalculator getInstance() {
        if (instance == null) {
            instance = new TestPercentageCalculator();
        }
        return instance;
    }

    public LiveData<TestPercentageModel> getQuizCount(int examId) {
        MutableLiveData<TestPercentageModel> result = new MutableLiveData<>();
        api().getL3(examId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // The counts start at zero and are posted even when the status is false or parsing
                // stops part way, so observers get whatever was counted before the error.
                int done = 0;
                int total = 0;
                try {
                    Response response_modal = ApiClient.getResponseModal(response.body());
                    if (response_modal.getStatus()) {
                        // A missing quizes key gives null, and the loop then runs zero times.
                        JSONArray quizzes = new JSONObject(response_modal.getResult().getData()).optJSONArray("quizes");
                        for (int i = 0; quizzes != null && i < quizzes.length(); i++) {
                            total++;
                            // isNull is true for an absent key as well as for a JSON null, so only
                            // quizzes with a report_id value count as done: three quizzes with two
                            // reports give 2 of 3.
                            if (!quizzes.getJSONObject(i).isNull("report_id")) {
                                done++;
                            }
                        }
                    }
                } catch (JSONException e) {
                    Timber.e("quiz count: %s", e.getMessage());
                }
                result.setValue(new TestPercentageModel(done, total));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("quiz count: %s", t.getMessage());
            }
        });
        return result;
    }

    public LiveData<TestPercentageModel> getTestProgressCount(List<L3Obj> l3List) {
        MutableLiveData<TestPercentageModel> result = new MutableLiveData<>();
        // Only the first page of attempted tests is requested, so matches come from that page
        // alone.
        api().makeGetRequest("/api/v1/mytests/attempted?page=1").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // The total is the number of series passed in, whatever the response holds.
                result.setValue(new TestPercentageModel(attemptedSeries(l3List, response.body()), l3List.size()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure, every series counts as not attempted.
                result.setValue(new TestPercentageModel(0, l3List.size()));
            }
        });
        return result;
    }

    /**
     * An attempted row is [title, questions, marks, minutes, url, id, date]; its url starts with
     * the url of the test series it belongs to.
     */
    private static int attemptedSeries(List<L3Obj> l3List, String body) {
        Set<String> done = new HashSet<>();
        try {
            Response response_modal = ApiClient.getResponseModal(body);
            if (!response_modal.getStatus()) {
                return 0;
            }
            // The rows sit at index 1 of the attempted array. If the key or index is missing, this
            // throws and the result stays zero.
            JSONArray rows = new JSONObject(response_modal.getResult().getData()).getJSONArray("attempted").getJSONArray(1);
            for (int i = 0; i < rows.length(); i++) {
                // A missing fifth entry gives an empty string, which matches no series below.
                String url = rows.getJSONArray(i).optString(4, "");
                for (L3Obj l3 : l3List) {
                    // Empty series urls are skipped because every string starts with an empty
                    // prefix. A series with url /s1 is counted for the row url /s1/t3, and the set
                    // counts it once however many of its tests were attempted.
                    if (l3.getUrl() != null && !l3.getUrl().isEmpty() && url.startsWith(l3.getUrl())) {
                        done.add(l3.getUrl());
                    }
                }
            }
        } catch (JSONException e) {
            Timber.e("test progress: %s", e.getMessage());
        }
        return done.size();
    }

    private static ApiInterface api() {
        return ApiServiceFactory.createService(false, ApiInterface.class);
    }
}
