/*
 * Shows a finished test's score report. onCreate reads the result id and an optional title from
 * the launching intent, wires the close and view-answers buttons, and starts an asynchronous
 * report request. When the reply succeeds, showReport fills in the score, the
 * correct/wrong/unattempted summary and one row per section. It also builds a ScoreCard, which
 * openAnswers later passes to the answers screen along with the test id, result id and exam name.
 * The fields rid, testId, scoreCard and examName carry state from the report to that hand-off, so
 * openAnswers does nothing until a report has been shown.
 */
package com.app.education.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.Response;
import com.app.education.Modals.ScoreCard;
import com.app.education.Modals.ScoreCardSection;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;

public class ResultActivity extends EduGorillaBaseAppCompatActivity {
    public TextView tv_title;
    public TextView tv_score;
    public TextView tv_summary;
    public LinearLayout ll_sections;
    public View btn_view_answers;
    /**
     * Result id read from the intent extra "id"; it is 0 when the extra is absent and is sent
     * as-is in the report request.
     */
    protected int rid;
    protected int testId;
    protected ScoreCard scoreCard;
    protected String examName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        tv_title = findViewById(R.id.title_page);
        tv_score = findViewById(R.id.tv_score);
        tv_summary = findViewById(R.id.tv_summary);
        ll_sections = findViewById(R.id.ll_sections);
        btn_view_answers = findViewById(R.id.btn_view_answers);
        CommonMethods.setImageDynamicColor(findViewById(R.id.iv_close), getDrawable(R.drawable.ic_arrow_back_black_24dp));
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        rid = getIntent().getIntExtra("id", 0);
        examName = getIntent().getStringExtra("title");
        // Shows the intent's title, or a generic string when none was passed, until the report
        // replaces it with the test name.
        tv_title.setText(examName != null ? examName : getString(R.string.text_result));
        btn_view_answers.setOnClickListener(v -> openAnswers());
        getReport();
    }

    private void getReport() {
        // Retrofit delivers these callbacks on the Android main thread, which is why they touch
        // views and toasts directly.
        ApiServiceFactory.create(false, ApiInterface.class).getReport(rid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responseModal = ApiClient.getResponseModal(response.body());
                // A false status shows the server's message and leaves the screen without score
                // data.
                if (!responseModal.getStatus()) {
                    Toast.makeText(ResultActivity.this, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    showReport(new JSONObject(responseModal.getResult().getData()));
                } catch (JSONException e) {
                    Toast.makeText(ResultActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(ResultActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showReport(JSONObject report) throws JSONException {
        JSONObject details = report.getJSONObject("test_details");
        examName = details.getString("name");
        testId = details.getInt("id");
        tv_title.setText(examName);
        tv_score.setText(getString(R.string.text_score, format(details.getDouble("score")), format(details.getDouble("max_score"))));
        tv_summary.setText(getString(R.string.text_report_summary, details.getInt("correct"), details.getInt("wrong"), details.getInt("unattempted")));
        // Section names are objects keyed by language code as text; the stored preference, 1 when
        // unset, becomes the key "1".
        String lang = String.valueOf(PrefsHelper.getInt("exam_lang_default", 1));
        scoreCard = new ScoreCard(details.getInt("rid"));
        // Removes rows from any earlier call, so a repeated report does not duplicate sections.
        ll_sections.removeAllViews();
        JSONArray sections = report.getJSONArray("sections");
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);
            JSONObject names = section.getJSONObject("name");
            // Uses the name for the chosen language, falling back to the value under whichever key
            // the iterator yields first; for example, lang "2" with names {"1":"Maths"} gives
            // "Maths".
            String name = names.optString(lang, names.optString(names.keys().next()));
            ScoreCardSection card = new ScoreCardSection(section.getString("sid"), section.getDouble("score"));
            // The ordered name list and the name-to-section map are filled together, and both
            // travel to the answers screen inside scoreCard.
            scoreCard.getSection_name().add(name);
            scoreCard.getScoreList().put(name, card);
            // The platform's single-line list item is inflated with the container as parent for
            // layout params but without attaching it, and then added explicitly.
            TextView row = (TextView) LayoutInflater.from(this).inflate(android.R.layout.simple_list_item_1, ll_sections, false);
            row.setText(name + ": " + format(card.getScore()));
            ll_sections.addView(row);
        }
        // The answers button is made visible only after every section has parsed without error.
        btn_view_answers.setVisibility(View.VISIBLE);
    }

    private static String format(double value) {
        // Whole values print without decimals, others with two places and a dot separator
        // regardless of device locale: 8.0 gives "8" and 7.5 gives "7.50".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ENGLISH, "%.2f", value);
    }

    private void openAnswers() {
        // Before a report has loaded there is nothing to pass, so the tap is ignored.
        if (scoreCard == null) {
            return;
        }
        // The answers screen is resolved by its class name at run time, so the string must match
        // that class exactly.
        Intent intent = new Intent().setClassName(this, "com.app.education.Views.ActivityAnswers");
        intent.putExtra("exam_name", examName);
        intent.putExtra("data", scoreCard);
        intent.putExtra("id", testId);
        intent.putExtra("main_id", rid);
        startActivity(intent);
    }

    /**
     * Static variant that finishes the given activity, with the same effect as the close icon.
     */
    public static void onCloseClick(ResultActivity activity, View view) {
        activity.finish();
    }
}
