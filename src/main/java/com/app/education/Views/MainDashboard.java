package com.app.education.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Fragments.HomeFragment;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.L3;
import com.app.education.Modals.L3Obj;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.TestPercentageModel;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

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
 * The screen the app lands on once the user is signed in: the current exam and the bottom tabs.
 * The home tab holds HomeFragment, added once the exam's features (which home sections are on,
 * the video courses) are known.
 */
public class MainDashboard extends EduGorillaBaseAppCompatActivity {
    private static final String HOME_TAG = "home";
    private static final String TOOLTIP_SHOWN = "dashboard_tooltip_shown";

    public JSONArray video_courses_array = new JSONArray();
    public boolean quiz_availability;
    public boolean about_exam_availability;
    public boolean daily_news_and_current_affairs_availability;

    private ProfileCardModal profileCardModal;
    private TabLayout tabs;
    private View pb_dashboard;
    private boolean features_loaded;
    private ListView lv_test_series;
    private final List<L3> test_series = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        profileCardModal = (ProfileCardModal) getIntent().getSerializableExtra("profile_card");
        TextView title = findViewById(R.id.tv_dashboard_exam);
        title.setText(CommonMethods.getExamName(this));
        pb_dashboard = findViewById(R.id.pb_dashboard);
        tabs = findViewById(R.id.tl_bottom_nav);
        lv_test_series = findViewById(R.id.lv_test_series);
        lv_test_series.setOnItemClickListener((parent, view, position, id) -> openTestSeries(test_series.get(position)));
        tabs.addTab(tabs.newTab().setText(R.string.tab_home));
        tabs.addTab(tabs.newTab().setText(R.string.tab_courses));
        String tab = getIntent().getStringExtra("tab");
        if (tab != null && Integer.parseInt(tab) < tabs.getTabCount()) {
            tabs.getTabAt(Integer.parseInt(tab)).select();
        }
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
            }
        });
        loadFeatures();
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
                    if (reply.getStatus() && reply.getResult().getData() != null) {
                        JSONObject features = new JSONObject(reply.getResult().getData());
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
        if (!isFinishing() && !isDestroyed()) {
            showTab(tabs.getSelectedTabPosition());
        }
    }

    private void showTab(int position) {
        if (!features_loaded) {
            return;
        }
        Fragment home = getSupportFragmentManager().findFragmentByTag(HOME_TAG);
        if (position == 0 && home == null) {
            getSupportFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.dashboard_container, new HomeFragment(), HOME_TAG)
                    .commitAllowingStateLoss();
        } else if (position == 0) {
            getSupportFragmentManager().beginTransaction().show(home).commitAllowingStateLoss();
        } else if (home != null) {
            getSupportFragmentManager().beginTransaction().hide(home).commitAllowingStateLoss();
        }
        lv_test_series.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        if (position == 1) {
            loadTestSeries();
        }
    }

    /**
     * The exam's test series, with the one whose card was tapped on the home tab selected.
     */
    private void loadTestSeries() {
        ApiServiceFactory.createService(false, ApiInterface.class).getL3(CommonMethods.getExamId(this)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response reply = ApiClient.getResponseModal(response.body());
                test_series.clear();
                if (reply.getStatus()) {
                    L3Obj l3Obj = new Gson().fromJson(reply.getResult().getData(), L3Obj.class);
                    if (l3Obj.getL3() != null) {
                        test_series.addAll(l3Obj.getL3());
                    }
                }
                List<String> names = new ArrayList<>();
                for (L3 series : test_series) {
                    names.add(series.getName());
                }
                lv_test_series.setAdapter(new ArrayAdapter<>(MainDashboard.this, android.R.layout.simple_list_item_activated_1, names));
                int position = getSharedPreferences("progress_postion", MODE_PRIVATE).getInt("position", 0);
                if (position < names.size()) {
                    lv_test_series.setItemChecked(position, true);
                    lv_test_series.setSelection(position);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Test series: %s", t.getLocalizedMessage());
            }
        });
    }

    private void openTestSeries(L3 series) {
        startActivity(new Intent(this, AppWebView.class)
                .putExtra("url", CommonMethods.getBaseUrl() + series.getUrl())
                .putExtra("title", series.getName()));
    }

    public void callBackFromFragmentOnAttach() {
        pb_dashboard.setVisibility(View.GONE);
    }

    public void startNotificationService(TestPercentageModel testModel, TestPercentageModel quizModel) {
        startNotificationService(testModel, quizModel, new boolean[2]);
    }

    /**
     * Points the user at the bottom tabs, once.
     */
    public void callToToolTipAtMainDashboard() {
        if (PrefsHelper.getBoolean(TOOLTIP_SHOWN) || !isActivityRunning()) {
            return;
        }
        PrefsHelper.putBoolean(TOOLTIP_SHOWN, true);
        CommonMethods.callToToolTip(this, tabs, getString(R.string.dashboard_tooltip_title), 60, true, true, false,
                getString(R.string.dashboard_tooltip_description), ContextCompat.getDrawable(this, R.drawable.active_dot),
                android.R.color.white, null);
    }

    public static void onActionViewClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, AllExamsPopularExamsForNewDesign.class));
    }

    public static void onOptionViewClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void onPrimaryButtonClick(MainDashboard activity, View view) {
        ((TabLayout) activity.findViewById(R.id.tl_bottom_nav)).getTabAt(0).select();
    }

    public static void onSecondaryButtonClick(MainDashboard activity, View view) {
        ((TabLayout) activity.findViewById(R.id.tl_bottom_nav)).getTabAt(1).select();
    }

    public static void onActionClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, MyPackageActivity.class));
    }

    public static void onMenuClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void onToolbarClick(MainDashboard activity, View view) {
        activity.startActivity(new Intent(activity, MyDownloadActivity.class));
    }

    public static void onNavigationClick(MainDashboard activity, View view) {
        activity.onBackPressed();
    }

    public static void runScheduledTask(MainDashboard activity) {
        activity.callToToolTipAtMainDashboard();
    }

    public static void onAlertDialogClick(CustomAlertDialog dialog, View view) {
        dialog.dismiss();
    }
}
