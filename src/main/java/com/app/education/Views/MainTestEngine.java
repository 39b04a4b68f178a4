/*
 * Runs a timed test built from the AllTestData passed in the "all_data" extra. Each section gets
 * one TestEngineFragment in a non-swipeable pager with tabs, and a grid in an end-side drawer lets
 * the user jump between the current section's questions. The countdown starts only after the
 * start-test call succeeds; it times either each section or the whole test. current_section,
 * countDownTimer and millisLeft are shared by the page listener, the timer, the drawer and
 * submission. answersPost turns the shared Answers object into the request body, both for the
 * final submit and for the pause upload sent when the user leaves.
 */
package com.app.education.Views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.QuestionsGridAdapter;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomViews.NonSwipeableViewPager;
import com.app.education.Fragments.TestEngineFragment;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Answers.Answers;
import com.app.education.Modals.Answers.Section;
import com.app.education.Modals.Answers.SingleQuestion;
import com.app.education.Modals.PostAnswer.PostQuizAnswer;
import com.app.education.Modals.PostAnswer.SecData;
import com.app.education.Modals.PostAnswer.UserInput;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.AllTestData;
import com.app.education.Modals.TestModals.LanguageModalFull;
import com.app.education.Modals.TestModals.Sections;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;

public class MainTestEngine extends EduGorillaBaseAppCompatActivity {
    public AllTestData allTestData;
    /**
     * Taken from allTestData and read by answersPost whenever a submit or pause body is built.
     */
    public Answers answers;
    /**
     * Holds an integer language id as a string; it keys the section names and is parsed back to an
     * int in langCode.
     */
    public String langId;
    /**
     * One fragment per section, where list index, pager position and section index are the same
     * number; the pager adapter and the question grid share these instances.
     */
    public final ArrayList<TestEngineFragment> testEngineFragments = new ArrayList<>();
    public DrawerLayout drawer;
    public NonSwipeableViewPager viewPager;
    public TextView countdown_timer;
    public RecyclerView rv_question_grid;
    public Button btn_submit_test;
    /**
     * Changed only by onPageSelected, so it starts at 0 for the first section.
     */
    private int current_section;
    private CountDownTimer countDownTimer;
    /**
     * Set only when the start-test call succeeds; answersPost uses it as the start of the overall
     * test time.
     */
    private long startTime;
    /**
     * The last tick's remaining time; pauseTest sends it as secondsLeft.
     */
    private long millisLeft;
    /**
     * Blocks a second submit, because both the confirmation dialog and the timer's onFinish can
     * call submitTest.
     */
    private boolean submitting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test_engine);
        allTestData = (AllTestData) getIntent().getSerializableExtra("all_data");
        // Without the extra nothing else is set up: the activity finishes and returns before any
        // views are bound.
        if (allTestData == null) {
            finish();
            return;
        }
        answers = allTestData.getAnswers();
        // A saved "exam_lang_default" wins; otherwise the first entry of getArrayItemThreeList,
        // parsed as an int, is the default.
        langId = String.valueOf(PrefsHelper.getInt("exam_lang_default", Integer.parseInt(allTestData.getArrayItemThree().getArrayItemThreeList().get(0))));
        drawer = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.test_viewpager);
        countdown_timer = findViewById(R.id.countdown_timer);
        rv_question_grid = findViewById(R.id.rv_question_grid);
        btn_submit_test = findViewById(R.id.btn_submit_test);
        ((TextView) findViewById(R.id.tv_test_name)).setText(allTestData.getTestName());
        ImageView menu = findViewById(R.id.iv_menu);
        menu.setOnClickListener(v -> openDrawer());
        btn_submit_test.setOnClickListener(v -> confirmSubmit());
        // The question grid shows five items per row.
        rv_question_grid.setLayoutManager(new GridLayoutManager(this, 5));
        // Sections must exist before startTest, because its success callback reads
        // current_section's time.
        setupSections();
        startTest();
    }

    private void setupSections() {
        List<Sections> sections = allTestData.getArrayItemOne().getSectionDetails().getSectionsList();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            testEngineFragments.add(TestEngineFragment.newInstance(i));
            // Each tab title is the section name looked up by langId.
            titles.add(sections.get(i).getSection_name().getSectionName().get(langId));
        }
        // A limit equal to the section count keeps every section's fragment attached while the
        // user moves between tabs.
        viewPager.setOffscreenPageLimit(sections.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance, so the pager shows the same objects that
                // testEngineFragments holds.
                return testEngineFragments.get(position);
            }

            @Override
            public int getCount() {
                return testEngineFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current_section = position;
                // With section timing, each page change restarts the countdown with that section's
                // sec_time; with whole-test timing the running timer continues.
                if (allTestData.getArrayItemOne().isSec_timing()) {
                    startCountDown(sections.get(position).getSec_time());
                }
            }
        });
    }

    public String langCode() {
        LanguageModalFull language = allTestData.getLanguageModalFullTreeMap().get(Integer.parseInt(langId));
        // Falls back to the raw id when the map has no entry, e.g. langId "2" with no entry
        // returns "2".
        return language == null ? langId : language.getLang_code();
    }

    private void startTest() {
        JSONObject body = new JSONObject();
        try {
            body.put("test_id", allTestData.getTestId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        // A false status shows a dialog whose button finishes the activity; a network failure
        // shows a toast and finishes it.
        api.StartTest(RequestBody.create(MediaType.parse("application/json"), body.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal.getStatus()) {
                    startTime = System.currentTimeMillis();
                    // For whole-test timing, test_time is a string of seconds; e.g. "3600" gives a
                    // one-hour countdown.
                    startCountDown(allTestData.getArrayItemOne().isSec_timing()
                            ? allTestData.getArrayItemOne().getSectionDetails().getSectionsList().get(current_section).getSec_time()
                            : Integer.parseInt(allTestData.getArrayItemOne().getTest_time()));
                } else {
                    CustomAlertDialog dialog = new CustomAlertDialog(MainTestEngine.this);
                    dialog.setBody(responseModal.getMsg());
                    dialog.setButton3(getString(R.string.dismiss), v -> finish());
                    dialog.show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(MainTestEngine.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void startCountDown(int seconds) {
        // Cancels any earlier timer so only one countdown ever runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Multiplying by 1000L keeps the product in long and ticks once a second.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                millisLeft = left;
                // Formats as hours:minutes:seconds; e.g. 3,725,000 ms left shows 01:02:05.
                countdown_timer.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(left),
                        TimeUnit.MILLISECONDS.toMinutes(left) % 60, TimeUnit.MILLISECONDS.toSeconds(left) % 60));
            }

            @Override
            public void onFinish() {
                countdown_timer.setText(getString(R.string.time_up));
                // A timed section that is not the last moves to the next page, whose
                // onPageSelected starts a new timer; otherwise the test is submitted.
                if (allTestData.getArrayItemOne().isSec_timing() && current_section < testEngineFragments.size() - 1) {
                    viewPager.setCurrentItem(current_section + 1);
                } else {
                    submitTest();
                }
            }
        }.start();
    }

    public void openDrawer() {
        // The grid adapter is rebuilt on every open from the current section's grid items, then
        // the drawer opens without animation.
        rv_question_grid.setAdapter(new QuestionsGridAdapter(testEngineFragments.get(current_section).getGridItems(), this, testEngineFragments, current_section));
        drawer.openDrawer(GravityCompat.END, false);
    }

    public void closeDrawer() {
        drawer.closeDrawer(GravityCompat.END, false);
    }

    public void nextSection() {
        // Moves forward only in tests without section timing and before the last section;
        // otherwise the grid drawer opens, so timed sections advance only when their timer ends.
        if (current_section < testEngineFragments.size() - 1 && !allTestData.getArrayItemOne().isSec_timing()) {
            viewPager.setCurrentItem(current_section + 1);
        } else {
            openDrawer();
        }
    }

    /**
     * Submitting only happens after the user confirms; "no" just dismisses the dialog.
     */
    private void confirmSubmit() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setBody(getString(R.string.submit_test_confir));
        dialog.setButton1(getString(R.string.text_no), v -> dialog.dismiss());
        dialog.setButton3(getString(R.string.submit), v -> {
            dialog.dismiss();
            submitTest();
        });
        dialog.show();
    }

    private void submitTest() {
        if (submitting) {
            return;
        }
        submitting = true;
        // Stopping the timer first keeps onFinish from firing during the upload.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ApiInterface api = ApiServiceFactory.create(false, ApiInterface.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(answersPost()));
        // The stored "test_cookie" value goes along with the JSON of answersPost.
        api.PostQuizAnswers(PrefsHelper.getString("test_cookie", ""), body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal.getStatus()) {
                    try {
                        // Success needs a "rid" in the result data; that id and the test name open
                        // ResultActivity, and the submitted flag is saved before this activity
                        // finishes.
                        int rid = new JSONObject(responseModal.getResult().getData()).getInt("rid");
                        PrefsHelper.putBoolean("is_test_submit", true);
                        startActivity(new Intent(MainTestEngine.this, ResultActivity.class).putExtra("id", rid).putExtra("title", allTestData.getTestName()));
                        finish();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A false status or missing "rid" clears the guard and shows the server message,
                // so the user can submit again.
                submitting = false;
                Toast.makeText(MainTestEngine.this, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Clears the guard after a network failure so a retry is possible.
                submitting = false;
                Toast.makeText(MainTestEngine.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uploads the current answers marked as paused together with the remaining time, then finishes
     * whether the upload succeeds or fails.
     */
    private void pauseTest() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        JsonObject body = new Gson().toJsonTree(answersPost()).getAsJsonObject();
        body.addProperty("paused", true);
        // Whole seconds only, e.g. 90,500 ms left sends 90.
        body.addProperty("secondsLeft", millisLeft / 1000);
        ApiServiceFactory.create(false, ApiInterface.class).PostQuizAnswers(PrefsHelper.getString("test_cookie", ""),
                RequestBody.create(MediaType.parse("application/json"), body.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                finish();
            }
        });
    }

    private PostQuizAnswer answersPost() {
        // Builds one UserInput per answer section, each holding only questions whose answer list
        // is non-empty.
        PostQuizAnswer post = new PostQuizAnswer();
        post.setDefaultLanguage(langId);
        post.setQuizId(allTestData.getTestId());
        // The overall time comes from Utils.getDuratinonInMin over startTime and now.
        post.setQuizTime(Utils.getDuratinonInMin(startTime, System.currentTimeMillis()));
        post.setEgUser(PrefsHelper.getString("cookie", ""));
        ArrayList<UserInput> inputs = new ArrayList<>();
        for (Section section : answers.getSectionList()) {
            UserInput input = new UserInput();
            input.setSecId(section.getSection_id());
            ArrayList<SecData> data = new ArrayList<>();
            for (SingleQuestion question : section.getAnswers_list()) {
                if (!question.getAnswer_list().isEmpty()) {
                    SecData secData = new SecData();
                    secData.setLangCode(question.getLang_code());
                    secData.setQid(question.getQid());
                    secData.setQtmpl(question.getQtmpl());
                    // Per-question time uses the same helper over that question's own start and
                    // end times.
                    secData.setQues_timer(Utils.getDuratinonInMin(question.getStartTime(), question.getEndTime()));
                    // Sends 1 only for ANSWERED status and 0 for any other status.
                    secData.setQState(question.getStatus() == SingleQuestion.ANSWERED ? 1 : 0);
                    // The answers go into a new ArrayList instead of the question's own list
                    // object.
                    secData.setAnsArr(new ArrayList<>(question.getAnswer_list()));
                    data.add(secData);
                }
            }
            input.setSecData(data);
            inputs.add(input);
        }
        post.setUserInput(inputs);
        return post;
    }

    @Override
    public void onBackPressed() {
        // An open drawer is only closed; leaving needs a second back press and the confirmation.
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            closeDrawer();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(getString(R.string.text_do_you_really_want_to_exit));
        // Confirming exit pauses the test and uploads answers instead of discarding them.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.text_yes), (d, which) -> pauseTest());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.text_no), (d, which) -> d.dismiss());
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer's onFinish from submitting after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Static entry points that take the activity explicitly and delegate to its matching instance
     * method.
     */
    public static void onOpenDrawerClick(MainTestEngine activity, View view) {
        activity.openDrawer();
    }

    public static void onSubmitClick(MainTestEngine activity, View view) {
        activity.confirmSubmit();
    }

    public static void onBackClick(MainTestEngine activity, View view) {
        activity.onBackPressed();
    }

    public static void onCloseDrawerClick(MainTestEngine activity, View view) {
        activity.closeDrawer();
    }
}
