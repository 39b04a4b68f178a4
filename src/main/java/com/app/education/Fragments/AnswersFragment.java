/*
 * Shows a finished test's answers for one section. It fetches the whole report by rid, keeps only
 * the questions of the section whose sid matches, and shows one question at a time with its
 * options, your answer, the correct answer, the explanation and the time spent. gotoQuestion is
 * the single rendering path: nextQuestion and previousQueston only move the cursor through it.
 * Each render also rebuilds an answered/correct status list and hands it to a hosting
 * ActivityAnswers. The fragment must be built with newInstance, because onCreateView reads the
 * arguments without a null check.
 */
package com.app.education.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.CustomDialogs.ReportQuestionDialog;
import com.app.education.Helpers.EdugorillaWebViewAdvanced;
import com.app.education.Modals.AnswerGridItemModal;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.ActivityAnswers;

import io.github.kexanie.library.MathView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import java.util.ArrayList;

import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;

public class AnswersFragment extends Fragment {
    @BindView(R.id.ll_progress_layout) public LinearLayout progressBar;
    @BindView(R.id.iframe_view) public EdugorillaWebViewAdvanced i_frame;
    @BindView(R.id.passage_view) public EdugorillaWebViewAdvanced passage_view;
    @BindView(R.id.questions_view) public EdugorillaWebViewAdvanced question_view;
    @BindView(R.id.options_answer) public LinearLayout options_answer;
    @BindView(R.id.lable_explanation) public TextView lable_explanation;
    @BindView(R.id.tv_explanations) public EdugorillaWebViewAdvanced tv_explanations;
    @BindView(R.id.explanation) public EdugorillaWebViewAdvanced explanation;
    @BindView(R.id.question_number) public TextView question_numberr;
    @BindView(R.id.tv_answer) public TextView tv_answer;
    @BindView(R.id.question_view2) public HtmlTextView question_view2;
    @BindView(R.id.ll_main_content) public LinearLayout ll_main;
    @BindView(R.id.tv_time_per_question) public TextView tv_time_per_question;
    @BindView(R.id.iv_report_question) public ImageView iv_report_question;
    @BindView(R.id.formula_webview) public MathView formula_webview;
    @BindView(R.id.explnation_webview) public MathView explnation_webview;
    @BindView(R.id.iv_bookmark) public ImageView iv_bookmark;
    private int rid;
    private String sid;
    private String sectionName;
    private int id;
    private String testName;
    /**
     * Index of the question on screen; it stays 0 until the report has loaded.
     */
    private int current;
    /**
     * Holds only the matching section's questions, in server order; gotoQuestion indexes into it.
     */
    private final ArrayList<JSONObject> questions = new ArrayList<>();

    public static AnswersFragment newInstance(int rid, String sid, String sectionName, int id) {
        AnswersFragment fragment = new AnswersFragment();
        Bundle args = new Bundle();
        args.putInt("rid", rid);
        args.putString("sid", sid);
        args.putString("section_name", sectionName);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answers, container, false);
        ButterKnife.bind(this, view);
        rid = getArguments().getInt("rid");
        sid = getArguments().getString("sid");
        sectionName = getArguments().getString("section_name");
        id = getArguments().getInt("id");
        question_view.setOnLongClickListener(AnswerLongClickListener.ANSWERS);
        iv_report_question.setOnClickListener(v -> reportQuestion());
        load();
        return view;
    }

    private String lang() {
        // Defaults to language 1 when none is saved. It is returned as a string because question
        // texts, options and explanations are JSON objects keyed by language id.
        return String.valueOf(PrefsHelper.getInt("exam_lang_default", 1));
    }

    private static String inLanguage(JSONObject texts, String lang) {
        // Falls back to the object's first key when the language is absent. Example: texts
        // {"2":"Q"} with lang "1" gives "Q", and a null object gives "".
        return texts == null ? "" : texts.optString(lang, texts.length() > 0 ? texts.optString(texts.keys().next()) : "");
    }

    private void load() {
        progressBar.setVisibility(View.VISIBLE);
        ApiServiceFactory.create(false, ApiInterface.class).getReport(rid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // The reply can arrive after the fragment is detached; returning here avoids
                // touching views and resources that are no longer available.
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                Response responseModal = ApiClient.getResponseModal(response.body());
                try {
                    // The result data is itself a JSON string holding the report.
                    JSONObject report = new JSONObject(responseModal.getResult().getData());
                    testName = report.getJSONObject("test_details").getString("name");
                    JSONArray sections = report.getJSONArray("sections");
                    for (int i = 0; i < sections.length(); i++) {
                        // Every section whose sid matches contributes its questions, in order.
                        if (sections.getJSONObject(i).getString("sid").equals(sid)) {
                            JSONArray list = sections.getJSONObject(i).getJSONArray("questions");
                            for (int j = 0; j < list.length(); j++) {
                                questions.add(list.getJSONObject(j));
                            }
                        }
                    }
                    // When no questions matched, gotoQuestion(0) fails its range check and nothing
                    // is drawn.
                    gotoQuestion(0);
                } catch (JSONException e) {
                    // A malformed report stops parsing before gotoQuestion, so no question is
                    // shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Answer numbers are 1-based: [1, 3] becomes "A, C". A null array gives an empty string.
     */
    private static String letters(JSONArray numbers) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; numbers != null && i < numbers.length(); i++) {
            text.append(text.length() == 0 ? "" : ", ").append((char) ('A' + numbers.optInt(i) - 1));
        }
        return text.toString();
    }

    public void gotoQuestion(int index) {
        // Out-of-range indexes are ignored, so going next on the last question or previous on the
        // first one does nothing.
        if (index < 0 || index >= questions.size()) {
            return;
        }
        current = index;
        JSONObject question = questions.get(index);
        JSONObject texts = question.optJSONObject("text");
        // Uses the saved language when the question has it, or when the text object is missing or
        // empty; otherwise it uses the first language present. Example: saved "1" with text only
        // under "2" picks "2". The options and explanation then use the same choice, so they match
        // the question text.
        String lang = texts == null || texts.has(lang()) || texts.length() == 0 ? lang() : texts.keys().next();
        question_numberr.setText(getString(R.string.question_number, index + 1, questions.size()));
        question_view2.setHtml(inLanguage(texts, lang));
        question_view.loadHtml(inLanguage(texts, lang));
        options_answer.removeAllViews();
        // Options are keyed by language, each holding an array; a missing object or language
        // leaves the option list empty.
        JSONArray options = question.optJSONObject("options") == null ? null : question.optJSONObject("options").optJSONArray(lang);
        for (int i = 0; options != null && i < options.length(); i++) {
            TextView option = new TextView(getContext());
            // Options are labelled by position, so index 0 becomes "A. …", matching the letters
            // produced by letters().
            option.setText((char) ('A' + i) + ". " + options.optString(i));
            option.setOnLongClickListener(AnswerSelectLongClickListener.ANSWERS);
            options_answer.addView(option);
        }
        JSONArray yours = question.optJSONArray("your_answer");
        // A missing or empty answer shows "-"; otherwise both your answer and the correct answer
        // appear as letter lists.
        tv_answer.setText(getString(R.string.text_your_answer, yours == null || yours.length() == 0 ? "-" : letters(yours), letters(question.optJSONArray("correct_answer"))));
        explanation.loadHtml(inLanguage(question.optJSONObject("explanation"), lang));
        tv_time_per_question.setText(getString(R.string.text_time_spent, question.optString("time", "0")));
        updateData();
    }

    public void nextQuestion() {
        gotoQuestion(current + 1);
    }

    public void previousQueston() {
        gotoQuestion(current - 1);
    }

    public void updateData() {
        ArrayList<AnswerGridItemModal> items = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            JSONObject question = questions.get(i);
            JSONArray yours = question.optJSONArray("your_answer");
            // Status codes are 3 for unanswered, 2 when the letter strings are equal, and 4
            // otherwise. The comparison is order-sensitive: [3, 1] gives "C, A", which does not
            // equal "A, C".
            int type = yours == null || yours.length() == 0 ? 3
                    : letters(yours).equals(letters(question.optJSONArray("correct_answer"))) ? 2 : 4;
            items.add(new AnswerGridItemModal(i + 1, type));
        }
        // The grid is only delivered when the host is an ActivityAnswers; under any other host it
        // is built and dropped.
        if (getActivity() instanceof ActivityAnswers) {
            ((ActivityAnswers) getActivity()).updateBottomCard(items);
        }
    }

    private void reportQuestion() {
        // Guards against a tap before loading, when current would not index a question.
        if (questions.isEmpty()) {
            return;
        }
        // Passes the 1-based question number and the saved language id as a string.
        new ReportQuestionDialog(getContext(), "answers", testName)
                .show(questions.get(current).optString("qid"), id, sid, sectionName, current + 1, lang());
    }

    /**
     * Returning true consumes the long press, so it is not handed on to other handlers.
     */
    public static boolean onAnswerLongClick(View view) {
        return true;
    }

    public static boolean onAnswerSelectLongClick(View view) {
        return true;
    }
}
