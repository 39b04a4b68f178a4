/*
 * The signed-in home screen: an exam title, a slide-out menu and five bottom tabs that share one
 * container. Nothing is shown until loadFeatures returns, whether it succeeds or fails.
 * onFeaturesLoaded then shows the selected tab, opens any linked course and queues a runnable on
 * the tab bar. Tabs 0 and 4 are fragments kept by tag, and tabs 1 to 3 are lists filled from the
 * server each time they are shown. Courses open above the tabs through the back stack, and a back
 * stack listener swaps the tabs for a back arrow.
 */
package com.app.education.Views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.QuizListAdapter;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.LogoutDialog;
import com.app.education.CustomViews.ContactUsBottomSheet;
import com.app.education.Fragments.AssessmentFragment;
import com.app.education.Fragments.EbookCourseFragment;
import com.app.education.Fragments.EbookFragment;
import com.app.education.Fragments.HomeFragment;
import com.app.education.Fragments.VideoCourseFragment;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.L3;
import com.app.education.Modals.L3Obj;
import com.app.education.Modals.QuizList;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.TestPercentageModel;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * The screen the app lands on once the user is signed in: the current exam, a menu to the user's
 * screens and the bottom tabs (home, test series, free mock tests, quizzes, attempted tests). The
 * home tab holds HomeFragment, added once the exam's features (which home sections are on, the
 * video courses) are known; a course opens in the same container, with back.
 */
public class MainDashboard extends EduGorillaBaseAppCompatActivity {
    private static final String HOME_TAG = "home";
    private static final String ASSESSMENT_TAG = "assessment";
    private static final String TOOLTIP_SHOWN = "dashboard_tooltip_shown";

    /**
     * Stays an empty array when the features request fails or omits video_course_ids, so readers
     * never get null.
     */
    public JSONArray video_courses_array = new JSONArray();
    /**
     * These flags stay false until a features response sets them.
     */
    public boolean quiz_availability;
    public boolean about_exam_availability;
    public boolean daily_news_and_current_affairs_availability;

    private TabLayout tabs;
    private View pb_dashboard;
    private View sv_dashboard_menu;
    /**
     * showTab does nothing until this is set, so tab changes made before the features arrive show
     * nothing.
     */
    private boolean features_loaded;
    private ListView lv_test_series;
    private ListView lv_series_tests;
    private ListView lv_free_tests;
    private RecyclerView rv_dashboard_quizzes;
    /**
     * Kept in the same order as the rows of lv_test_series, so a row position indexes this list
     * directly.
     */
    private final List<L3> test_series = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        TextView title = findViewById(R.id.tv_dashboard_exam);
        title.setText(CommonMethods.getExamName(this));
        pb_dashboard = findViewById(R.id.pb_dashboard);
        sv_dashboard_menu = findViewById(R.id.sv_dashboard_menu);
        tabs = findViewById(R.id.tl_bottom_nav);
        lv_test_series = findViewById(R.id.lv_test_series);
        lv_series_tests = findViewById(R.id.lv_series_tests);
        lv_free_tests = findViewById(R.id.lv_free_tests);
        rv_dashboard_quizzes = findViewById(R.id.rv_dashboard_quizzes);
        rv_dashboard_quizzes.setLayoutManager(new LinearLayoutManager(this));
        lv_test_series.setOnItemClickListener((parent, view, position, id) -> openTestSeries(test_series.get(position)));
        findViewById(R.id.iv_dashboard_menu).setOnClickListener(new MenuClickRouter(this, 6));
        findViewById(R.id.iv_dashboard_back).setOnClickListener(new NavigationClickRouter(this, 8));
        findViewById(R.id.tv_menu_close).setOnClickListener(new MultiViewClickListener(this, 6));
        findViewById(R.id.tv_menu_profile).setOnClickListener(new DashboardProfileClickListener(this, 0));
        findViewById(R.id.tv_menu_packages).setOnClickListener(new ActivityClickRouter(this, 7));
        findViewById(R.id.tv_menu_downloads).setOnClickListener(new ToolbarClickRouter(this, 8));
        findViewById(R.id.tv_menu_attempted).setOnClickListener(new DashboardProfileClickListener(this, 1));
        findViewById(R.id.tv_menu_activation).setOnClickListener(v -> startActivity(new Intent(this, ActivationKeyActivity.class).putExtra("show", true)));
        findViewById(R.id.tv_menu_refer).setOnClickListener(v -> startActivity(new Intent(this, ReferAndEarnActivity.class)));
        findViewById(R.id.tv_menu_exam).setOnClickListener(new DashboardActionClickListener(this, 0));
        findViewById(R.id.tv_menu_settings).setOnClickListener(new DashboardActionClickListener(this, 1));
        findViewById(R.id.tv_menu_contact).setOnClickListener(v -> new ContactUsBottomSheet().show(getSupportFragmentManager(), "contact_us"));
        findViewById(R.id.tv_menu_logout).setOnClickListener(v -> new LogoutDialog().logoutDialog(this));
        // A course is open whenever the back stack has an entry; the back arrow and the tab bar
        // swap visibility on every change.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            boolean course_open = getSupportFragmentManager().getBackStackEntryCount() > 0;
            findViewById(R.id.iv_dashboard_back).setVisibility(course_open ? View.VISIBLE : View.GONE);
            tabs.setVisibility(course_open ? View.GONE : View.VISIBLE);
        });
        // The order of this array sets the positions 0 to 4 that showTab tests.
        for (int label : new int[]{R.string.tab_home, R.string.tab_courses, R.string.tab_free_mock_tests, R.string.quizzes, R.string.tab_my_tests}) {
            tabs.addTab(tabs.newTab().setText(label));
        }
        // The "tab" extra must be a decimal string from 0 to 4. The tab is selected before the
        // listener below is added, so nothing is shown here; onFeaturesLoaded shows it.
        String tab = getIntent().getStringExtra("tab");
        if (tab != null) {
            tabs.getTabAt(Integer.parseInt(tab)).select();
        }
        // Reselecting runs showTab too, which reloads the tab's content.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                showTab(selected.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
                showTab(reselected.getPosition());
            }
        });
        // Opens the packages screen on top of the dashboard; the dashboard keeps loading
        // underneath.
        if (getIntent().getBooleanExtra("show_bought_packages", false)) {
            startActivity(new Intent(this, MyPackageActivity.class));
        }
        loadFeatures();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the slide-out menu; only a second back reaches the fragment back stack
        // or closes the screen.
        if (sv_dashboard_menu.getVisibility() == View.VISIBLE) {
            sv_dashboard_menu.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks which home sections the current exam has; a failed request leaves them all off. The
     * selected tab is shown either way.
     */
    private void loadFeatures() {
        ApiInterface api = ApiServiceFactory.createService(false, ApiInterface.class);
        api.getAppFeatureStatus(CommonMethods.getExamId(this)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    Response reply = ApiClient.getResponseModal(response.body());
                    // A false status or null data leaves every feature off.
                    if (reply.getStatus() && reply.getResult().getData() != null) {
                        JSONObject features = new JSONObject(reply.getResult().getData());
                        // Missing video_course_ids gives an empty array instead of keeping the
                        // previous value or null.
                        video_courses_array = features.optJSONArray("video_course_ids") == null ? new JSONArray() : features.getJSONArray("video_course_ids");
                        quiz_availability = features.optBoolean("quiz_availability");
                        about_exam_availability = features.optBoolean("about_exam_availability");
                        daily_news_and_current_affairs_availability = features.optBoolean("daily_news_and_current_affairs_availability");
                    }
                } catch (JSONException e) {
                    Timber.e("Features: %s", e.getMessage());
                }
                onFeaturesLoaded();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onFeaturesLoaded();
            }
        });
    }

    private void onFeaturesLoaded() {
        features_loaded = true;
        // The response can arrive after the screen closed; all UI work is skipped then, although
        // features_loaded is still set.
        if (!isFinishing() && !isDestroyed()) {
            // The tab is shown before a link opens, so openInContainer finds the tab's fragment
            // and hides it under the course.
            showTab(tabs.getSelectedTabPosition());
            openFromLink();
            // Posting queues the runnable behind work already waiting on the main thread.
            tabs.post(new ActivityRunnableRouter(this, 2));
        }
    }

    /**
     * A link (appx_dl) names a video course, a video of one, an e-book course or an e-book's PDF:
     * the course, or for a PDF the exam's e-book courses, opens in the container; a named video
     * plays once its course has loaded.
     */
    private void openFromLink() {
        Intent intent = getIntent();
        String videos = intent.getStringExtra("play_videos_of_video_course_from_link");
        try {
            // The video extra takes precedence over the course and e-book extras; if none is
            // present, nothing opens.
            if (videos != null || intent.hasExtra("open_video_course_from_link")) {
                // The video extra is a JSON array of course id then video id; for example
                // "[12,340]" opens course 12 and sets video 340 to play. A course-only link leaves
                // video_id_to_play at 0.
                JSONArray video = videos != null ? new JSONArray(videos) : null;
                VideoCourseFragment course = VideoCourseFragment.newInstance(video != null ? video.getInt(0) : intent.getIntExtra("open_video_course_from_link", 0));
                course.video_id_to_play = video != null ? video.getInt(1) : 0;
                openInContainer(course);
            } else if (intent.hasExtra("open_ebook_course_from_link")) {
                openInContainer(EbookFragment.newInstance(intent.getIntExtra("open_ebook_course_from_link", 0)));
            } else if (intent.hasExtra("open_e_book_pdf_from_link")) {
                // A PDF link opens the e-book course list without arguments.
                openInContainer(new EbookCourseFragment());
            }
        } catch (JSONException e) {
            Timber.e("Link: %s", e.getMessage());
        }
    }

    /**
     * Opens a course over the tab it was opened from (hidden, not removed); the tabs make way for a
     * back arrow until back shows the tab again.
     */
    public void openInContainer(Fragment fragment) {
        // Runs the commits still pending from showFragment first, so a tab fragment that was just
        // added appears in getFragments and gets hidden.
        getSupportFragmentManager().executePendingTransactions();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment shown : getSupportFragmentManager().getFragments()) {
            if (!shown.isHidden()) {
                transaction.hide(shown);
            }
        }
        // Popping this entry reverses both the add and the hides, so back returns to the same tab.
        // commitAllowingStateLoss lets it run from a network callback after the state was saved.
        transaction.add(R.id.dashboard_container, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Positions: 0 home fragment, 1 test series panel, 2 free tests list, 3 quizzes, 4 assessment
     * fragment. Each call hides every other tab's view.
     */
    private void showTab(int position) {
        if (!features_loaded) {
            return;
        }
        showFragment(HOME_TAG, position == 0);
        showFragment(ASSESSMENT_TAG, position == 4);
        findViewById(R.id.ll_test_series).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        lv_free_tests.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        rv_dashboard_quizzes.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        // Positions 1 and 3 share one request, because the level-three reply carries both the
        // series and the quizzes.
        if (position == 1 || position == 3) {
            loadTestSeriesAndQuizzes();
        } else if (position == 2) {
            loadTests("/api/v1/tests?free_for_exam=" + CommonMethods.getExamId(this), lv_free_tests, false);
        }
    }

    /**
     * Adds the tab's fragment the first time it is shown; after that shows it again and reloads it.
     */
    private void showFragment(String tag, boolean shown) {
        // Each tab fragment is found again by its tag, so each one is added only once.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setReorderingAllowed(true);
        // The first time a tab is shown, its fragment is added with its tag; the reload branch
        // runs only on later visits.
        if (shown && fragment == null) {
            transaction.add(R.id.dashboard_container, tag.equals(HOME_TAG) ? new HomeFragment() : AssessmentFragment.newInstance(), tag);
        } else if (shown) {
            transaction.show(fragment);
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).reload();
            } else {
                ((AssessmentFragment) fragment).reload();
            }
        } else if (fragment != null) {
            // A fragment that was never added needs no hiding, and the transaction is then
            // committed empty.
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The exam's test series, with the one whose card was tapped on the home tab selected and its
     * tests listed, and the exam's quizzes.
     */
    private void loadTestSeriesAndQuizzes() {
        ApiServiceFactory.createService(false, ApiInterface.class).getL3(CommonMethods.getExamId(this)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response reply = ApiClient.getResponseModal(response.body());
                // Cleared on every reply, including a false status, so repeated loads never
                // duplicate series.
                test_series.clear();
                List<QuizList> quizzes = new ArrayList<>();
                if (reply.getStatus()) {
                    // The same data string is parsed twice: once into L3Obj for the series and
                    // once as a plain object to read the "quizes" key.
                    L3Obj l3Obj = new Gson().fromJson(reply.getResult().getData(), L3Obj.class);
                    if (l3Obj.getL3() != null) {
                        test_series.addAll(l3Obj.getL3());
                    }
                    JsonObject data = new Gson().fromJson(reply.getResult().getData(), JsonObject.class);
                    if (data.has("quizes") && data.get("quizes").isJsonArray()) {
                        // A missing or non-array "quizes" leaves the quiz list empty.
                        quizzes = new Gson().fromJson(data.get("quizes"), new TypeToken<List<QuizList>>() {}.getType());
                    }
                }
                // The quiz adapter is replaced even on a false status, which empties the quiz tab.
                rv_dashboard_quizzes.setAdapter(new QuizListAdapter(MainDashboard.this, quizzes));
                List<String> names = new ArrayList<>();
                for (L3 series : test_series) {
                    names.add(series.getName());
                }
                lv_test_series.setAdapter(new ArrayAdapter<>(MainDashboard.this, android.R.layout.simple_list_item_activated_1, names));
                // The saved position picks which series is selected and listed, and it defaults to
                // 0. For example, with 3 series a saved 5 selects nothing and loads no tests, and
                // an empty list also selects nothing.
                int position = getSharedPreferences("progress_postion", MODE_PRIVATE).getInt("position", 0);
                if (position < names.size()) {
                    lv_test_series.setItemChecked(position, true);
                    lv_test_series.setSelection(position);
                    openTestSeries(test_series.get(position));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Test series: %s", t.getLocalizedMessage());
            }
        });
    }

    private void openTestSeries(L3 series) {
        // The series URL is encoded because it travels as a query parameter.
        loadTests("/api/v1/tests?series=" + Uri.encode(series.getUrl()), lv_series_tests, true);
    }

    /**
     * Lists tests from the server; a test opens its instructions. A series' test first keeps the
     * series' package as the one whose plans are offered.
     */
    private void loadTests(String path, ListView list, boolean of_series) {
        ApiServiceFactory.createService(false, ApiInterface.class).makeGetRequest(path).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response reply = ApiClient.getResponseModal(response.body());
                List<String> names = new ArrayList<>();
                try {
                    // A false status is parsed as an empty test list, so the list is emptied
                    // instead of keeping old rows.
                    JSONObject data = new JSONObject(reply.getStatus() ? reply.getResult().getData() : "{\"tests\":[]}");
                    JSONArray tests = data.getJSONArray("tests");
                    for (int i = 0; i < tests.length(); i++) {
                        // Each test is an array with the id at index 0 and the name at index 1.
                        names.add(tests.getJSONArray(i).getString(1));
                    }
                    // The listener captures this reply's tests, so row positions match the names
                    // listed below.
                    list.setOnItemClickListener((parent, view, position, id) -> {
                        if (of_series) {
                            // Only series tests record the package; a missing package_id is stored
                            // as 0.
                            getSharedPreferences("showplanid", MODE_PRIVATE).edit().putInt("id", data.optInt("package_id")).apply();
                        }
                        startActivity(new Intent(MainDashboard.this, InstructionActivity.class).putExtra("id", tests.optJSONArray(position).optInt(0)));
                    });
                } catch (JSONException e) {
                    Timber.e("Tests: %s", e.getMessage());
                }
                // Rows parsed before a JSONException are still listed.
                list.setAdapter(new ArrayAdapter<>(MainDashboard.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Tests: %s", t.getLocalizedMessage());
            }
        });
    }

    public void callBackFromFragmentOnAttach() {
        pb_dashboard.setVisibility(View.GONE);
    }

    public void startNotificationService(TestPercentageModel testModel, TestPercentageModel quizModel) {
        // A new boolean array starts all false, which means both reminders are on.
        startNotificationService(testModel, quizModel, new boolean[2]);
    }

    /**
     * Points the user at the bottom tabs, once.
     */
    public void callToToolTipAtMainDashboard() {
        // The flag is not set while the activity is closing, so a later call can still show the
        // tooltip.
        if (PrefsHelper.getBoolean(TOOLTIP_SHOWN) || !isActivityRunning()) {
            return;
        }
        // Marked before showing, so the tooltip appears at most once even if showing it fails.
        PrefsHelper.putBoolean(TOOLTIP_SHOWN, true);
        CommonMethods.callToToolTip(this, tabs, getString(R.string.dashboard_tooltip_title), 60, true, true, false,
                getString(R.string.dashboard_tooltip_description), ContextCompat.getDrawable(this, R.drawable.active_dot),
                android.R.color.white, null);
    }

    public static void onChangeExamClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, AllExamsPopularExamsForNewDesign.class));
    }

    public static void onSettingsClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void onProfileClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, MyProfile.class));
    }

    public static void onAttemptedTestsClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, Attmpted_test_activty.class));
    }

    public static void onMyPackagesClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, MyPackageActivity.class));
    }

    public static void onToggleMenuClick(MainDashboard activity, View view) {
        // Toggles the slide-out menu; back closes it as well.
        activity.sv_dashboard_menu.setVisibility(activity.sv_dashboard_menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static void onDownloadsClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, DownloadLiveClassOrVideos.class));
    }

    public static void onBackClick(MainDashboard activity, View view) {
        // Goes through onBackPressed so an open menu closes before the back stack is popped.
        activity.onBackPressed();
    }

    public static void runScheduledTask(MainDashboard activity) {
        activity.callToToolTipAtMainDashboard();
    }

    public static void onAlertDialogClick(CustomAlertDialog dialog, View view) {
        dialog.dismiss();
    }
}
