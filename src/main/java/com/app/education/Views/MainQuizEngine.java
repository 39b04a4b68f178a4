/*
 * Shows the current exam's quizzes in a vertical list. onCreate binds the views, sets the title
 * and wires the close icon to back navigation, then calls loadQuizzes. loadQuizzes fetches
 * asynchronously by exam id, reads the "quizes" array out of the response data and hands the list
 * to QuizListAdapter. An empty result shows tv_empty instead. A network failure is only logged, so
 * the list keeps no adapter and the empty text keeps its layout visibility.
 */
package com.app.education.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.QuizListAdapter;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.QuizList;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * All quizzes of the exam.
 */
public class MainQuizEngine extends EduGorillaBaseAppCompatActivity {
    public TextView page_title;
    public ImageView close;
    public RecyclerView quiz_list;
    private TextView tv_empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_quiz_engine);
        page_title = findViewById(R.id.title_page);
        close = findViewById(R.id.iv_close);
        quiz_list = findViewById(R.id.quiz_list);
        tv_empty = findViewById(R.id.tv_empty);
        page_title.setText(getString(R.string.quizzes));
        close.setOnClickListener(view -> goBack(view));
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
        quiz_list.setLayoutManager(new LinearLayoutManager(this));
        loadQuizzes();
    }

    private void loadQuizzes() {
        // The request is queued, and the callback later fills the list and the empty-state view,
        // which onCreate has already bound.
        ApiServiceFactory.createService(false, ApiInterface.class).getL3(CommonMethods.getExamId(this)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // The raw body string is turned into the shared Response model before its status
                // and data are read.
                Response modal = ApiClient.getResponseModal(response.body());
                // The list starts empty, so a false status, a missing "quizes" key or a non-array
                // value all end in the empty state rather than a null adapter list.
                List<QuizList> quizzes = new ArrayList<>();
                if (modal.getStatus()) {
                    // The result data is itself a JSON string, so it is parsed a second time into
                    // a JsonObject.
                    JsonObject data = new Gson().fromJson(modal.getResult().getData(), JsonObject.class);
                    if (data.has("quizes") && data.get("quizes").isJsonArray()) {
                        quizzes = new Gson().fromJson(data.get("quizes"), new TypeToken<List<QuizList>>() {}.getType());
                    }
                }
                // tv_empty becomes visible only when no quizzes were parsed; otherwise it is
                // removed from layout.
                tv_empty.setVisibility(quizzes.isEmpty() ? View.VISIBLE : View.GONE);
                quiz_list.setAdapter(new QuizListAdapter(MainQuizEngine.this, quizzes));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Quizzes: %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * A static entry point that takes the activity explicitly and delegates to its goBack.
     */
    public static void onBackClick(MainQuizEngine mainQuizEngine, View view) {
        mainQuizEngine.goBack(view);
    }

    /**
     * Behaves exactly like the system back action.
     */
    private void goBack(View view) {
        onBackPressed();
    }
}
