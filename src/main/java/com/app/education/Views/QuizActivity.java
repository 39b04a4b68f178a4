/*
 * Runs a timed quiz in three chained network steps: the language list, then the quiz data (handled
 * by QuizDataCallback), then a start call that builds one QuizFragment per section in a ViewPager
 * users cannot swipe. A single CountDownTimer times either the whole test or, when isSecTime is
 * set, each section in turn. A section's expiry moves the pager forward, and the last expiry
 * submits. QuizDataCallback writes allQuizData, answers, isSecTime, total_section and quiz_id
 * straight into this activity before calling startTest, and the timer, submit and summary steps
 * all read those fields. A successful submit shows a count summary whose proceed button opens
 * QuizResultActivity.
 */
package com.app.education.Views;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.AlgorithmHelpers;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.Fragments.QuizFragment;
import com.app.education.Helpers.LocaleHelper;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Answers.Answers;
import com.app.education.Modals.Answers.Section;
import com.app.education.Modals.Answers.SingleQuestion;
import com.app.education.Modals.PostAnswer.PostQuizAnswer;
import com.app.education.Modals.PostAnswer.SecData;
import com.app.education.Modals.PostAnswer.UserInput;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.AllQuizData;
import com.app.education.Modals.TestModals.LanguageModalFull;
import com.app.education.Modals.TestModals.Sections;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.app.education.Adapter.ThemeColorHelper;
import timber.log.Timber;
import prefs.PrefsHelper;
import tracking.AnalyticsTracker;
import trackingprops.AnalyticsParams;

public class QuizActivity extends EduGorillaBaseAppCompatActivity {
    private static final String TAG = "QuizActivity";
    @BindView(R.id.tv_quiz_title)
    public TextView tv_quiz_title;
    /**
     * Holds this activity, set in onCreate; the network callbacks use it for dialogs, toasts and
     * strings.
     */
    Context context;
    /**
     * Only one timer runs at a time. setUpCountDownTimer cancels the previous one, and
     * submitTestToServer and onDestroy cancel it so a late expiry cannot submit again.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.countdown_timer)
    public TextView countdown_timer;
    @BindView(R.id.viewpager_quiz)
    public ViewPager viewPager;
    @BindView(R.id.btn_submit_quiz)
    public Button submit_quiz;
    /**
     * Shared answer state. QuizDataCallback sets it from allQuizData.getAnswers(), and submitTest
     * and the result summary read it.
     */
    public Answers answers;
    /**
     * True when each section has its own limit (from the quiz data's isSec_timing). False means
     * one timer for the whole test, taken from getTest_time.
     */
    public boolean isSecTime = false;
    /**
     * Index of the section page shown now. It changes only in onPageSelected, and the timer
     * expiry, submit warning and changeTab all read it.
     */
    private int current_fragment;
    private int id;
    private Dialog quizResultSummaryDialog;
    /**
     * Filled by setupViewPager in section order, in step with the adapter's own list.
     */
    private ArrayList<QuizFragment> QuizFragmentList;
    /**
     * Section count set by QuizDataCallback; submitQuiz uses it to count sections not yet reached.
     */
    int total_section;
    /**
     * Filled by getLanguages with numeric language ids as keys, then attached to the parsed quiz
     * by QuizDataCallback.
     */
    TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap = new TreeMap<>();
    AllQuizData allQuizData;
    /**
     * startTime is set when the start call succeeds and is the base of the quiz time sent on
     * submit; until then it is 0. timer_start_time records when the current countdown began.
     */
    private long timer_start_time, startTime = 0;
    /**
     * Sent as the quiz id in the submission; 0 until QuizDataCallback sets it.
     */
    int quiz_id = 0;
    /**
     * Progress dialog of the submission request only; the loading and start dialogs are local
     * variables.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quiz);

        ButterKnife.bind(this, this.getWindow().getDecorView());
        context = this;
        changeStatusBarColor();
        // Loading starts only with a non-zero "id" extra. Without one nothing is fetched, no pages
        // are built and no timer starts.
        if (getIntent().getIntExtra("id", 0) != 0) {
            id = getIntent().getIntExtra("id", 0);
            getLanguages(id);
        }

        // Created here, before any reply can arrive on the main thread, because setupViewPager
        // appends to it from the start callback.
        QuizFragmentList = new ArrayList<>();

        submit_quiz.setOnClickListener(this::onSubmitClicked);


        setAppDynamicColor();
        // Swiping is disabled; sections change only through the timer or the submit flow
        viewPager.setOnTouchListener((v, event) -> true);

        // onPageSelected is the one place current_fragment changes; it is reached through
        // changeTab's setCurrentItem.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current_fragment = position;
                // In section-timed mode every newly shown section restarts the countdown from its
                // own sec_time, cancelling the previous section's timer.
                if (isSecTime) {
                    setUpCountDownTimer(String.valueOf(allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().get(current_fragment).getSec_time()), countdown_timer);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void changeStatusBarColor() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.design_default_color_primary_dark));
    }

    /**
     * Second load step, run only after the languages parse. QuizDataCallback receives the same
     * progress dialog and is the one that dismisses it.
     */
    private void getAllQuizDataRetrofit(int id, ProgressDialog progressDialogMain) {
        ApiInterface apiService = ApiServiceFactory.create(false, ApiInterface.class);
        Call<String> call = apiService.getAllQuizData(id);
        call.enqueue(new QuizDataCallback(this, progressDialogMain));

    }

    /**
     * First load step. The non-cancelable dialog shown here stays up across both this request and
     * the quiz data request.
     */
    private void getLanguages(int id) {
        ProgressDialog progressDialogMain = new ProgressDialog(context);
        progressDialogMain.setMessage(getString(R.string.loading_quiz_data));
        progressDialogMain.setCancelable(false);
        progressDialogMain.show();
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiService.getLanguages();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    // The body is an object whose keys are numeric language ids, each with
                    // fullname and lang_code. A null or malformed body, a non-numeric key, or an
                    // empty object (whose names() is null) throws into the catch below, which
                    // closes the activity.
                    JSONObject languagesObject = new JSONObject(response.body());

                    for (int i = 0; i < languagesObject.names().length(); i++) {
                        String language_id = languagesObject.names().getString(i);
                        JSONObject language_data = languagesObject.getJSONObject(language_id);
                        LanguageModalFull languageModal = new LanguageModalFull();
                        languageModal.setFull_name(language_data.getString("fullname"));
                        languageModal.setLang_code(language_data.getString("lang_code"));
                        languageModal.setId(Integer.parseInt(language_id));
                        languageModalFullTreeMap.put(Integer.parseInt(language_id), languageModal);
                    }
                    // Quiz data is fetched only after the map is complete, because
                    // QuizDataCallback attaches this map to the parsed quiz.
                    getAllQuizDataRetrofit(id, progressDialogMain);
                } catch (Exception e) {
                    if (progressDialogMain.isShowing()) {
                        progressDialogMain.dismiss();
                    }
                    Toast.makeText(QuizActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(QuizActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();

                Timber.e("Error state: %s", t.getLocalizedMessage());
                try {
                    if (progressDialogMain.isShowing()) {
                        progressDialogMain.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }


    private void onSubmitClicked(View v) {
        submitQuiz();
    }

    /**
     * These static forwarders take the activity or dialog as an explicit argument and call the
     * matching handler.
     */
    public static void onSubmitQuizClick(QuizActivity activity, View v) {
        activity.onSubmitClicked(v);
    }

    public static void onCancelDialogClick(CustomAlertDialog customAlertDialogConfirmation, View v) {
        customAlertDialogConfirmation.dismiss();
    }

    public static void onSubmitConfirmClick(QuizActivity activity, CustomAlertDialog customAlertDialogConfirmation, View v) {
        activity.onSubmitConfirmed(customAlertDialogConfirmation, v);
    }

    /**
     * Returning true consumes every touch, the same rule as the lambda set on the pager in
     * onCreate.
     */
    public static boolean onViewPagerTouch(View v, MotionEvent event) {
        return true;
    }


    private void onCancelClicked(CustomAlertDialog customAlertDialogConfirmation, View v) {
        customAlertDialogConfirmation.dismiss();
    }

    /**
     * Submits the current answers field; submitTest falls back to allQuizData's answers if it is
     * null.
     */
    private void onSubmitConfirmed(CustomAlertDialog customAlertDialogConfirmation, View v) {
        submitTest(answers);
        customAlertDialogConfirmation.dismiss();
    }

    /**
     * Opens the report for report_id with the quiz name as title. It then finishes so back does
     * not return to the submitted quiz.
     */
    private void onProceedClicked(int report_id, View v) {
        Dialogs.dismissDialog(quizResultSummaryDialog);
        Intent intent = new Intent(context, QuizResultActivity.class);
        intent.putExtra("id", Integer.valueOf(report_id));
        intent.putExtra("title", allQuizData.getQuizName());
        startActivity(intent);
        finish();
    }

    /**
     * Each theme color is applied only when its preference key exists; otherwise the layout's
     * colors stay.
     */
    private void setAppDynamicColor() {
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", submit_quiz);
        }
        if (PrefsHelper.contains("btn_text_color")) {
           ThemeColorHelper.applyTextColor("btn_text_color", submit_quiz);
        }
    }

    /**
     * Restarts the single countdown from a count of seconds given as text; for example, "90" runs
     * for 90000 ms with 1000 ms ticks. The text must parse as an integer, or Integer.valueOf
     * throws.
     */
    private void setUpCountDownTimer(String second, TextView countdown_timer) {
        long mil = Integer.valueOf(second) * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timer_start_time = System.currentTimeMillis();
        countDownTimer = new CountDownTimer(mil, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining time as HH:MM:SS, with hours wrapping at 24; for example,
                // 3725000 ms gives 01:02:05.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % TimeUnit.DAYS.toHours(1),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                countdown_timer.setText(hms);
                countdown_timer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Snapshot of the expiring index. changeTab below moves the pager, and
                // onPageSelected rewrites current_fragment before the zeroing at the end of this
                // method.
                int expired_section = current_fragment;
                if (isSecTime) {
                    // True for every section but the last. With 3 sections, index 0 or 1 advances,
                    // and index 2 submits.
                    if (current_fragment < allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().size() && current_fragment != allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().size() - 1) {
                        Toast.makeText(context, "Section Time Up", Toast.LENGTH_SHORT).show();
                        // setCurrentItem in changeTab fires onPageSelected, which starts the next
                        // section's countdown.
                        changeTab();
                    } else {
                        Toast.makeText(context, "Time Up", Toast.LENGTH_SHORT).show();
                        submitTest(answers);
                        countdown_timer.setText(getString(R.string.time_up));
                    }
                } else {
                    Toast.makeText(context, "Time Up", Toast.LENGTH_SHORT).show();
                    submitTest(answers);
                    countdown_timer.setText(getString(R.string.time_up));
                }

                // Writes a zero time into allQuizData: on the section that ran out (not the one
                // now shown), or on the whole test.
                if (isSecTime) {
                    Timber.d("CURRENT SECTION: " + current_fragment);
                    allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().get(expired_section).setSec_time(0);
                } else {
                    allQuizData.getArrayItemOne().setTest_time("0");
                }
            }


        }.start();


    }

    /**
     * Builds one QuizFragment per section in list order. Each bundle carries that section's
     * questions, id and name, the full quiz data, its index, and the default language id from
     * preferences (0 if unset).
     */
    private void setupViewPager(ViewPager viewPager, AllQuizData data) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        List<Sections> list = data.getArrayItemOne().getSectionDetails().getSectionsList();
        for (int i = 0; i < list.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("section_questions", data.getArrayItemOne().getSectionDetails().getSectionsList().get(i).getSectionQuestions());
            bundle.putSerializable("sec_id", data.getArrayItemOne().getSectionDetails().getSectionsList().get(i).getSection_id());
            bundle.putSerializable("section_name", data.getArrayItemOne().getSectionDetails().getSectionsList().get(i).getSection_name());
            bundle.putSerializable("quiz_data", data);
            bundle.putInt("index", i);
            bundle.putInt("language", PrefsHelper.getInt("exam_lang_default", 0));
            QuizFragment fragment = QuizFragment.newInstance(i, bundle);
            QuizFragmentList.add(fragment);
            // The tab title is the section name looked up with the default language id as a
            // string; for example, id 2 reads key "2".
            adapter.addFrag(fragment, list.get(i).getSection_name().getSectionName().get(String.valueOf(PrefsHelper.getInt("exam_lang_default", 0))));
        }
        viewPager.setAdapter(adapter);
    }


    /**
     * Only i == 1 sets a message; other values show just Yes and No. Yes finishes the activity
     * without submitting, so nothing is sent.
     */
    private void showExitConfirmDialog(int i) {
        AlertDialog alertDialog = new AlertDialog.Builder(QuizActivity.this).create();
        if (i == 1) {
            alertDialog.setMessage(getString(R.string.text_do_you_really_want_to_exit));
        }
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.text_yes), (dialog, which) -> {
            dialog.dismiss();
            finish();
        });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.text_no), (dialog, which) -> {
            dialog.dismiss();
        });

        Dialogs.showDialogWithExceptionHandling(alertDialog);
        alertDialog.show();
    }

    /**
     * Adds up the per-section counts after setAllcount runs on each section. It shows them in a
     * full-width dialog whose only way out is the proceed button.
     */
    private void showquizResultSummaryDialog(int report_id) {
        ArrayList<Section> sec_lis = answers.getSectionList();
        int count_total = 0;
        int count_answered = 0;
        int count_unanswered = 0;
        int count_not_attempted = 0;
        for (int i = 0; i < sec_lis.size(); i++) {
            Section section = sec_lis.get(i);
            section.setAllcount();
            count_total = count_total + section.getCount_total();
            count_answered = count_answered + section.getCount_attempted();
            count_unanswered = count_unanswered + section.getCount_unanswered();
            count_not_attempted = count_not_attempted + section.getCount_not_attempted();

        }


        quizResultSummaryDialog = new Dialog(context);
        quizResultSummaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        quizResultSummaryDialog.setContentView(R.layout.quiz_result_summary_dialog);

        Window window = quizResultSummaryDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        AlgorithmHelpers.copyWindowAttributes(quizResultSummaryDialog, wlp);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // Both cancel paths are turned off, so neither back nor a tap outside can skip the proceed
        // step.
        quizResultSummaryDialog.setCancelable(false);
        quizResultSummaryDialog.setCanceledOnTouchOutside(false);


        TextView tv_num_of_ques = quizResultSummaryDialog.findViewById(R.id.tv_num_of_ques);
        TextView tv_num_of_ans = quizResultSummaryDialog.findViewById(R.id.tv_answered);
        TextView tv_not_ans = quizResultSummaryDialog.findViewById(R.id.tv_not_answered);
        TextView tv_not_visited = quizResultSummaryDialog.findViewById(R.id.tv_not_visited);
        Button btn_proceed = quizResultSummaryDialog.findViewById(R.id.btn_proceed);

        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_proceed);
        }
        if (PrefsHelper.contains("btn_text_color")) {
            ThemeColorHelper.applyTextColor("btn_text_color", btn_proceed);
        }
        tv_num_of_ques.setText(String.valueOf(count_total));
        tv_num_of_ans.setText(String.valueOf(count_answered));
        tv_not_ans.setText(String.valueOf(count_unanswered));
        tv_not_visited.setText(String.valueOf(count_not_attempted));
        btn_proceed.setOnClickListener(v -> onProceedClicked(report_id, v));


        Dialogs.showDialogWithExceptionHandling(quizResultSummaryDialog);

    }

    /**
     * Third load step, called by QuizDataCallback once the quiz data is parsed. It posts an empty
     * JSON object to the start endpoint. Only a true status builds the pages and starts the timer;
     * a false status or any exception closes the activity.
     */
    final void startTest(AllQuizData allQuizData) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.starting_quiz));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();

        Call<String> call = apiService.StartTest(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responseModal = ApiClient.getResponseModal(response.body());
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (responseModal.getStatus()) {
                        // Here allQuizData is the parameter, which shadows the field;
                        // QuizDataCallback passes the field's own value.
                        if (allQuizData != null) {
                            tv_quiz_title.setText(allQuizData.getQuizName());
                            setupViewPager(viewPager, allQuizData);

                            // Base of the quiz duration sent with the answers.
                            startTime = System.currentTimeMillis();
                            if (current_fragment == 0) {
                                // current_fragment is still 0 here, so this uses test_time, or the
                                // first section's sec_time when isSecTime is set. Later sections
                                // get their time from onPageSelected.
                                setUpCountDownTimer(!isSecTime ? allQuizData.getArrayItemOne().getTest_time() : String.valueOf(allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().get(current_fragment).getSec_time()), countdown_timer);
                            }
                        }
                    } else {
                        Toast.makeText(QuizActivity.this, getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QuizActivity.this, getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDialog.dismiss();
                // Handle failure
                Timber.d("response error: %s", t.getLocalizedMessage());
                Toast.makeText(QuizActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                finish();
            }


        });
    }

    /**
     * Asks for confirmation; only the dialog's submit button sends anything.
     */
    private void submitQuiz() {
        final CustomAlertDialog customAlertDialogConfirmation = new CustomAlertDialog(context);
        String alertMessage = getString(R.string.submit_test_confir);
        if (isSecTime) {
            // Pages only move forward, so the sections after the current one have not been
            // reached. For example, 4 sections while on index 1 gives 2, and that count replaces
            // the default message with a warning.
            int not_visited_section = total_section - current_fragment - 1;
            if (not_visited_section != 0) {
                alertMessage = getString(R.string.text_num_of_unattempted)
                        + not_visited_section + getString(R.string.warning_submit_test_section_left);

            }
        }
        customAlertDialogConfirmation.setBody(alertMessage);
        customAlertDialogConfirmation.setButton1(getString(R.string.text_no), v -> onCancelClicked(customAlertDialogConfirmation, v));
        customAlertDialogConfirmation.setButton3(getString(R.string.submit), v -> onSubmitConfirmed(customAlertDialogConfirmation, v));
        customAlertDialogConfirmation.show();
    }


    /**
     * Builds the payload with one UserInput per section, even for a section with nothing answered.
     * Only questions with a non-empty answer list become SecData. If answers is null,
     * allQuizData.getAnswers() is used instead. If that is also null, a toast is shown and nothing
     * is sent.
     * The fallback is also kept in the answers field, which the result summary reads.
     */
    private void submitTest(Answers answers) {
        if (answers == null) {
            if (allQuizData != null) {
                answers = allQuizData.getAnswers();
                this.answers = answers;
            }
        }
        if (answers == null) {
            Toast.makeText(this, getString(R.string.something_wrong_reload), Toast.LENGTH_LONG).show();
            return;
        }
        PostQuizAnswer postQuizAnswer = new PostQuizAnswer();
        postQuizAnswer.setDefaultLanguage(String.valueOf(PrefsHelper.getInt("exam_lang_default", 0)));
        // quiz_id, startTime and the language come from fields set during loading. The user value
        // comes from the stored "cookie" preference, and is empty if absent.
        postQuizAnswer.setQuizId(quiz_id);
        postQuizAnswer.setQuizTime(Utils.getDuratinonInMin(startTime, System.currentTimeMillis()));
        postQuizAnswer.setEgUser(PrefsHelper.getString("cookie", ""));
        ArrayList<UserInput> userInputs = new ArrayList<>();

        for (int i = 0; i < answers.getSectionList().size(); i++) {
            UserInput userInput = new UserInput();
            Section section = answers.getSectionList().get(i);
            userInput.setSecId(section.getSection_id());
            ArrayList<SecData> secDatas = new ArrayList<>();
            for (int j = 0; j < section.getAnswers_list().size(); j++) {
                SingleQuestion question = section.getAnswers_list().get(j);
                if (!question.getAnswer_list().isEmpty()) {
                    SecData secData = new SecData();
                    secData.setLangCode(question.getLang_code());
                    secData.setQid(question.getQid());
                    secData.setQtmpl(question.getQtmpl());
                    // Each question's time comes from its own start and end marks, not from the
                    // quiz clock.
                    secData.setQues_timer(Utils.getDuratinonInMin(question.getStartTime(), question.getEndTime()));
                    // Only ANSWERED sends qState 1; any other status with a non-empty answer list
                    // sends 0.
                    if (question.getStatus() == SingleQuestion.ANSWERED) {
                        secData.setQState(1);
                    } else {
                        secData.setQState(0);
                    }
                    // Copied into a new list, so later edits to the question's answers do not
                    // change the payload.
                    secData.setAnsArr(new ArrayList<>(question.getAnswer_list()));
                    secDatas.add(secData);
                }
            }
            userInput.setSecData(secDatas);
            userInputs.add(userInput);
        }
        postQuizAnswer.setUserInput(userInputs);
        submitTestToServer(postQuizAnswer);
    }

    private void submitTestToServer(PostQuizAnswer postQuizAnswer) {
        // Cancels the countdown first so an expiry while the request runs cannot call submitTest a
        // second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.submitting_quiz));
            progressDialog.show();
            progressDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiInterface apiService = ApiServiceFactory.create(false, ApiInterface.class);

        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(postQuizAnswer));

        // The header value is the X-Device-Test-Auth header saved by QuizDataCallback, or an empty
        // string if none was saved.
        Call<String> call = apiService.PostQuizAnswers(PrefsHelper.getString("test_cookie", ""), requestBody);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responseModal = ApiClient.getResponseModal(response.body());

                // The dialog is dismissed only while the activity is not finishing.
                if (context instanceof Activity && !((Activity) context).isFinishing() && progressDialog != null)
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                // A false status only closes the dialog and logs; the quiz stays open and the user
                // can submit again.
                if (responseModal.getStatus()) {
                    if (response.body() == null)
                        return;
                    String result = response.body();
                    int reportId = 0;
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        JSONObject innerResultObject = resultObject.getJSONObject("result");
                        JSONObject dataObject = innerResultObject.getJSONObject("data");
                        // reportId stays 0 if result.data.rid is absent or the body has another
                        // shape. The summary still opens, and proceed then requests report 0.
                        reportId = dataObject.getInt("rid");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // is_test_submit is set only after a true status.
                    PrefsHelper.putBoolean("is_test_submit", true);
                    updateNotification();
                    showquizResultSummaryDialog(reportId);
                    AnalyticsParams analyticsParams = new AnalyticsParams();
                    analyticsParams.put("quiz_name", allQuizData.getQuizName());
                    analyticsParams.put("quiz_id", allQuizData.getQuizId());
                    analyticsParams.put("app_name", context.getString(R.string.app_name));
                    analyticsParams.put("app_package", context.getPackageName());
                    Bundle params = new Bundle();
                    params.putString("quiz_name", allQuizData.getQuizName());
                    params.putInt("quiz_id", allQuizData.getQuizId());
                    AppController.logFacebookAndGoogleAnalyticsEvent(params, "quiz_submit");
                    AnalyticsTracker.getInstance(context.getApplicationContext()).logEvent("quiz_submit", analyticsParams);

                }
                Timber.d("Response success:   %s", response.body());

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // The timer was already cancelled, so nothing resubmits on its own; a retry has to
                // come from the user.
                if (progressDialog != null)
                    progressDialog.dismiss();
                Toast.makeText(QuizActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                // Handle failure
                Timber.d("response error: %s", t.getLocalizedMessage());
            }

        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /**
     * Moves one section forward, which starts that section's timer through onPageSelected. On the
     * last section it offers to submit instead.
     */
    public void changeTab() {
        if (current_fragment < allQuizData.getArrayItemOne().getSectionDetails().getSectionsList().size() - 1) {
            viewPager.setCurrentItem(current_fragment + 1);
        } else {
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
            customAlertDialog.setBody(context.getString(R.string.no_more_sections_quiz));
            customAlertDialog.setButton1(context.getString(R.string.text_no), v -> customAlertDialog.dismiss());
            customAlertDialog.setButton3(context.getString(R.string.submit), v -> {
                customAlertDialog.dismiss();
                submitTest(answers);
            });
            customAlertDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog(1);
    }


    /**
     * Stops the timer so its onFinish cannot submit or touch views after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Keeps prebuilt fragments and their titles in two lists of equal length. getItem returns the
     * same stored instance each time instead of creating one.
     */
    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        @Override
        public Parcelable saveState() {
            Bundle bundle = (Bundle) super.saveState();
            bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out

            return bundle;
        }

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

}
