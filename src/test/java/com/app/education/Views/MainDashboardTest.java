/*
 * Covers MainDashboard and the screens reached from it, against a signed-in TestBackend with the
 * account's email written to preferences. Most tests choose an exam with CommonMethods.setNewExam,
 * build the dashboard and wait for its container fragment. They then lay RecyclerViews out at a
 * fixed size so that rows exist to read and click. Robolectric only records started activities, so
 * each flow builds the next screen from the recorded intent. The My Tests helpers reach private
 * fields by reflection to wrap ApiClient's HTTP client with a recording interceptor and to fire
 * scroll listeners.
 */
package com.app.education.Views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.education.Fragments.AssessmentFragment;
import com.app.education.Fragments.HomeFragment;
import com.app.education.Fragments.QuizFragment;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.ExamupdatesModel;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MainDashboardTest {
    private TestBackend backend;
    private MainDashboard dashboard;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.startSignedIn();
        PrefsHelper.putString("email", "asha@example.com");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Static and public, so other test classes can reuse it. The exam is stored before the
     * activity is built so the dashboard starts on that exam. The method returns once any fragment
     * sits in the dashboard container.
     */
    public static MainDashboard openDashboard(int examId, String examName) throws InterruptedException {
        CommonMethods.setNewExam(RuntimeEnvironment.getApplication(), examId, examName);
        MainDashboard dashboard = Robolectric.buildActivity(MainDashboard.class).setup().get();
        TestBackend.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container) != null);
        return dashboard;
    }

    /**
     * Keeps the dashboard in the field for the other helpers and returns the container's fragment,
     * which is the home tab on a plain start.
     */
    private HomeFragment openHome(int examId, String examName) throws InterruptedException {
        dashboard = openDashboard(examId, examName);
        return (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
    }

    /**
     * Waits for the exact row count rather than just an adapter, so the caller never reads a list
     * still waiting for its data.
     */
    private ListView listed(int id, int rows) throws InterruptedException {
        ListView list = dashboard.findViewById(id);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /**
     * A RecyclerView only creates child views during layout, and the test has no real window.
     * Measuring at exactly 1080 wide and at most 4000 tall, then laying out, makes the first rows
     * exist for getChildAt.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Counts as zero while no adapter is set, so wait conditions can poll it before the data
     * arrives.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Lays the list out again on each call, so a refreshed adapter's first row is read rather than
     * a stale child. The refresh test expects the news item it added to show up here.
     */
    private static String firstNewsTitle(HomeFragment home) {
        TextView title = laidOut(home.recyclerView).getChildAt(0).findViewById(R.id.tv_current_affair_title);
        return title.getText().toString();
    }

    @Test
    public void opensOnTheHomeTabWithTheExamsFeed() throws Exception {
        HomeFragment home = openHome(101, "Bank PO");
        // Waits for every section the home tab fills: one quiz, two test series, two video and two
        // e-library courses, three news items and the slider adapter.
        TestBackend.waitFor(() -> count(home.quiz_list) == 1 && count(home.test_progress_list) == 2 && count(home.video_course_progress_list) == 2
                && count(home.elibrary_course_progress_list) == 2 && count(home.recyclerView) == 3 && home.slider_view_pager.getAdapter() != null);
        assertEquals(0, ((TabLayout) dashboard.findViewById(R.id.tl_bottom_nav)).getSelectedTabPosition());
        assertEquals(View.GONE, dashboard.findViewById(R.id.pb_dashboard).getVisibility());
        assertEquals("Bank PO", home.exam_name_tv_about.getText().toString());
        assertEquals(View.VISIBLE, home.test_progress_layout.getVisibility());
        assertEquals("Prelims mock tests", ((TextView) laidOut(home.test_progress_list).getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals(View.VISIBLE, home.latest_quiz_layout.getVisibility());
        assertEquals("Daily GK Quiz", ((TextView) laidOut(home.quiz_list).getChildAt(0).findViewById(R.id.tv_quiz_name)).getText().toString());
        assertEquals(View.VISIBLE, home.video_course_progress_layout.getVisibility());
        assertEquals(View.VISIBLE, home.elibrary_course_progress_layout.getVisibility());
        // The slider's two pages also produce two dots.
        assertEquals(2, home.slider_view_pager.getAdapter().getCount());
        assertEquals(2, home.ll_slider_dots.getChildCount());
        assertEquals(View.VISIBLE, home.quick_actions_layout.getVisibility());
        assertEquals("RBI keeps the repo rate unchanged", firstNewsTitle(home));
        assertEquals("The monetary policy committee held the repo rate at 6.5 percent.",
                ((TextView) laidOut(home.recyclerView).getChildAt(0).findViewById(R.id.tv_current_affair_content)).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        HomeFragment home = openHome(101, "Bank PO");
        TestBackend.waitFor(() -> count(home.recyclerView) == 3 && count(home.test_progress_list) == 2);
        // The news item is added straight into the store's current_affairs array, so only a new
        // request can bring it to the screen.
        JsonObject news = new JsonObject();
        news.addProperty("id", 99);
        news.addProperty("title", "Budget session begins");
        news.addProperty("content", "Parliament meets for the budget.");
        news.addProperty("date", "2024-07-01");
        backend.server.store().data().getAsJsonArray("current_affairs").add(news);

        // SwipeRefreshLayout keeps its listener in a private field. Setting refreshing and calling
        // onRefresh directly stands in for a user's pull. The wait then needs both the new item in
        // first place and the spinner stopped.
        home.home_swipe_refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.home_swipe_refresh)).onRefresh();
        TestBackend.waitFor(() -> "Budget session begins".equals(firstNewsTitle(home)) && !home.home_swipe_refresh.isRefreshing());
    }

    @Test
    public void theLatestQuizOpensTheQuizScreen() throws Exception {
        HomeFragment home = openHome(101, "Bank PO");
        TestBackend.waitFor(() -> count(home.quiz_list) == 1);
        // The row click records an intent carrying quiz id 201. Building QuizActivity from it and
        // waiting for a QuizFragment with a view shows that screen can load that quiz.
        laidOut(home.quiz_list).getChildAt(0).performClick();
        Intent quiz = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(201, quiz.getIntExtra("id", 0));
        QuizActivity screen = Robolectric.buildActivity(QuizActivity.class, quiz).setup().get();
        TestBackend.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof QuizFragment && page.getView() != null));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aboutExamCurrentAffairsAndDailyNewsOpenTheirScreens() throws Exception {
        HomeFragment home = openHome(101, "Bank PO");
        TestBackend.waitFor(() -> home.bottom_about_exam_layout.getVisibility() == View.VISIBLE);
        home.button_get_details.performClick();
        Intent about = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AboutExamActivity.class.getName(), about.getComponent().getClassName());
        // The exam updates travel as a serializable list in the intent, three of them for exam
        // 101.
        ArrayList<ExamupdatesModel> cards = (ArrayList<ExamupdatesModel>) about.getSerializableExtra("exam_updates_list");
        assertEquals(3, cards.size());

        home.current_affairs_quick_action.performClick();
        // Each of these clicks is read right away, so the recorded intents never pile up and each
        // target is checked separately.
        assertEquals(CurrentaffairActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        home.view_all_current_affair.performClick();
        assertEquals(CurrentaffairActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        home.daily_news_quick_action.performClick();
        assertEquals(DailyNewsActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        home.viewall_quiz.performClick();
        Intent allQuizzes = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MainQuizEngine.class.getName(), allQuizzes.getComponent().getClassName());
        MainQuizEngine quizzes = Robolectric.buildActivity(MainQuizEngine.class, allQuizzes).setup().get();
        TestBackend.waitFor(() -> quizzes.quiz_list.getAdapter() != null && quizzes.quiz_list.getAdapter().getItemCount() == 1);
        // MainQuizEngine's list is measured and laid out by hand, as laidOut does, so its first
        // row exists to click. It must open the same quiz id 201.
        quizzes.quiz_list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        quizzes.quiz_list.layout(0, 0, 1080, 1920);
        quizzes.quiz_list.getChildAt(0).performClick();
        assertEquals(201, shadowOf(quizzes).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void anExamWithoutTestSeriesQuizzesOrAboutPageLeavesThoseSectionsOut() throws Exception {
        // Exam 102 offers none of these sections, so the home tab must hide each one. The
        // placeholder going away is the sign that loading has finished.
        HomeFragment home = openHome(102, "Bank Clerk");
        TestBackend.waitFor(() -> count(home.recyclerView) == 3 && home.placeholder_progress_test_layout.getVisibility() == View.GONE);
        assertEquals(0, count(home.test_progress_list));
        assertFalse(dashboard.quiz_availability);
        assertEquals("", home.exam_name_tv_about.getText().toString());
        assertEquals(View.GONE, home.latest_quiz_layout.getVisibility());
        assertEquals(View.GONE, home.bottom_about_exam_layout.getVisibility());
        assertEquals(View.GONE, home.video_course_progress_layout.getVisibility());
    }

    @Test
    public void aTestSeriesCardTakesTheUserToTheSecondTab() throws Exception {
        HomeFragment home = openHome(101, "Bank PO");
        TestBackend.waitFor(() -> count(home.test_progress_list) == 2);
        // A view holder is created and bound to position 1 directly and its item view clicked, so
        // the test does not depend on which rows a layout would create.
        RecyclerView.Adapter cards = home.test_progress_list.getAdapter();
        RecyclerView.ViewHolder second = cards.createViewHolder(home.test_progress_list, 0);
        cards.bindViewHolder(second, 1);
        second.itemView.performClick();
        TestBackend.waitFor(() -> ((TabLayout) dashboard.findViewById(R.id.tl_bottom_nav)).getSelectedTabPosition() == 1);
        // The click stores the card position in the progress_postion preferences, switches to tab
        // 1 and hides home. The series list then shows that same position as checked.
        assertEquals(1, dashboard.getSharedPreferences("progress_postion", Context.MODE_PRIVATE).getInt("position", 0));
        assertTrue(home.isHidden());
        ListView series = listed(R.id.lv_test_series, 2);
        assertEquals(1, series.getCheckedItemPosition());
        ListView tests = listed(R.id.lv_series_tests, 1);
        assertEquals("Banking Full Test", tests.getAdapter().getItem(0));
        // performItemClick with a null view calls the list's item-click listener for row 0. That
        // opens the instructions for test 102 and also saves the id under showplanid.
        tests.performItemClick(null, 0, 0);
        Intent instructions = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), instructions.getComponent().getClassName());
        assertEquals(102, instructions.getIntExtra("id", 0));
        assertEquals(102, dashboard.getSharedPreferences("showplanid", Context.MODE_PRIVATE).getInt("id", 0));
    }

    @Test
    public void theFreeMockTestsTabFromALinkOpensATestsInstructions() throws Exception {
        CommonMethods.setNewExam(RuntimeEnvironment.getApplication(), 101, "Bank PO");
        // The tab extra is a string. "2" opens the free mock tests tab straight away without
        // stopping on home, and the quizzes test below uses "3" the same way.
        dashboard = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("tab", "2")).setup().get();
        ListView tests = listed(R.id.lv_free_tests, 1);
        assertEquals("Aptitude Mock Test 1", tests.getAdapter().getItem(0));
        tests.performItemClick(null, 0, 0);
        Intent instructions = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), instructions.getComponent().getClassName());
        assertEquals(101, instructions.getIntExtra("id", 0));
    }

    @Test
    public void theQuizzesTabFromALinkListsTheExamsQuizzes() throws Exception {
        CommonMethods.setNewExam(RuntimeEnvironment.getApplication(), 101, "Bank PO");
        dashboard = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("tab", "3")).setup().get();
        RecyclerView quizzes = dashboard.findViewById(R.id.rv_dashboard_quizzes);
        TestBackend.waitFor(() -> count(quizzes) == 1);
        assertEquals(View.VISIBLE, quizzes.getVisibility());
        assertEquals("Daily GK Quiz", ((TextView) laidOut(quizzes).getChildAt(0).findViewById(R.id.tv_quiz_name)).getText().toString());
    }

    @Test
    public void theMyTestsTabHostsTheAttemptedTestsWithTheLeadForm() throws Exception {
        openHome(101, "Bank PO");
        ((TabLayout) dashboard.findViewById(R.id.tl_bottom_nav)).getTabAt(4).select();
        TestBackend.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("assessment") != null);
        AssessmentFragment tests = (AssessmentFragment) dashboard.getSupportFragmentManager().findFragmentByTag("assessment");
        tests.car_view.performClick();
        assertEquals(LeadsActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    private AssessmentFragment openMyTests() throws InterruptedException {
        openHome(101, "Bank PO");
        ((TabLayout) dashboard.findViewById(R.id.tl_bottom_nav)).getTabAt(4).select();
        TestBackend.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("assessment") != null);
        AssessmentFragment tests = (AssessmentFragment) dashboard.getSupportFragmentManager().findFragmentByTag("assessment");
        // The progress bar going away marks the first page's load as finished.
        TestBackend.waitFor(() -> tests.progressBar.getVisibility() == View.GONE);
        return tests;
    }

    /**
     * Submits one answered attempt for test 101 through TestFlowHelper so the attempted-tests list
     * has exactly one row.
     */
    private static void takeATest(TestBackend backend) throws Exception {
        TestFlowHelper.takeTest(backend, 101, "{\"userInput\":[{\"secId\":\"11\",\"secData\":[{\"qid\":\"1001\",\"ansArr\":[\"2\"]}]}]}");
    }

    /**
     * Lays the list out and tells its scroll listeners it was scrolled, as a user's drag to its last row does.
     */
    @SuppressWarnings("unchecked")
    private static void scrolledToItsEnd(RecyclerView list) throws Exception {
        laidOut(list);
        Field field = RecyclerView.class.getDeclaredField("mScrollListeners");
        field.setAccessible(true);
        for (RecyclerView.OnScrollListener listener : new ArrayList<>((List<RecyclerView.OnScrollListener>) field.get(list))) {
            listener.onScrolled(list, 0, 1);
        }
    }

    /**
     * Records the page of each attempted-tests request; with offline, any page after the first fails as with no connection.
     */
    @SuppressWarnings("unchecked")
    private static List<String> attemptedPages(boolean offline) throws Exception {
        // Synchronized because the interceptor runs on OkHttp's worker threads while the test
        // reads the list on its own thread.
        List<String> pages = Collections.synchronizedList(new ArrayList<>());
        // Takes the Retrofit instance ApiClient returns for getClient(false) and builds a copy of
        // its OkHttp client with the interceptor added.
        Retrofit retrofit = ApiClient.getInstance().getClient(false);
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            String page = chain.request().url().queryParameter("page");
            if (chain.request().url().encodedPath().equals("/api/v1/mytests/attempted")) {
                pages.add(page);
                // Only attempted-tests requests are recorded. In offline mode every page other
                // than "1" throws an IOException before the request is sent, so the caller sees a
                // failed call.
                if (offline && !"1".equals(page)) {
                    throw new IOException("offline");
                }
            }
            return chain.proceed(chain.request());
        }).build();
        Field field = ApiClient.class.getDeclaredField("clients");
        field.setAccessible(true);
        ((Map<String, Retrofit>) field.get(ApiClient.getInstance())).replaceAll((key, value) -> value == retrofit ? retrofit.newBuilder().client(client).build() : value);
        return pages;
    }

    @Test
    public void aLaterMyTestsPageThatFailsLeavesTheRowsAndLetsPagingGoOn() throws Exception {
        takeATest(backend);
        List<String> pages = attemptedPages(true);
        AssessmentFragment tests = openMyTests();
        // Page 2 was requested and failed, yet the single row from page 1 stays and the empty view
        // stays hidden.
        TestBackend.waitFor(() -> pages.contains("2") && !tests.isLoading);
        assertEquals(1, count(tests.recyclerView));
        assertEquals(View.GONE, tests.empty.getVisibility());
        // After a layout and a short real wait, no extra page may be requested on its own. A
        // scroll afterwards must still set isLoading, which shows that paging goes on after the
        // failure.
        int asked = pages.size();
        laidOut(tests.recyclerView);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(asked, pages.size());
        scrolledToItsEnd(tests.recyclerView);
        assertTrue(tests.isLoading);
    }

    @Test
    public void myTestsShowsItsFirstPageAgainWhenItsViewIsMadeAgain() throws Exception {
        takeATest(backend);
        List<String> pages = attemptedPages(false);
        AssessmentFragment tests = openMyTests();
        TestBackend.waitFor(() -> pages.contains("2") && !tests.isLoading);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        int asked = pages.size();
        // Detaching and attaching makes the fragment's view again. At least two more requests must
        // follow, and the list must still hold one row rather than a repeat of it.
        dashboard.getSupportFragmentManager().beginTransaction().detach(tests).commitNow();
        dashboard.getSupportFragmentManager().beginTransaction().attach(tests).commitNow();
        TestBackend.waitFor(() -> pages.size() >= asked + 2 && !tests.isLoading);
        assertEquals(1, count(tests.recyclerView));
    }

    @Test
    public void myTestsTappedAgainWhileItsFirstPageLoadsShowsEachRowOnce() throws Exception {
        takeATest(backend);
        openHome(101, "Bank PO");
        TabLayout tabs = dashboard.findViewById(R.id.tl_bottom_nav);
        // The tab is selected again while the first page may still be loading. The sleep and idle
        // let any second response arrive before the single row is counted.
        tabs.getTabAt(4).select();
        dashboard.getSupportFragmentManager().executePendingTransactions();
        AssessmentFragment tests = (AssessmentFragment) dashboard.getSupportFragmentManager().findFragmentByTag("assessment");
        tabs.getTabAt(4).select();
        TestBackend.waitFor(() -> tests.progressBar.getVisibility() == View.GONE);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, count(tests.recyclerView));
    }

    @Test
    public void theMenusMyProfileShowsTheAccountsCurrentProfile() throws Exception {
        // The card is fetched before the stored account is renamed, so the card given to the
        // dashboard still holds the old name. MyProfile must show the new name, so it cannot take
        // the name from that card.
        String card = ApiClient.getResponseModal(TestBackend.await(backend.api().getProfileCard()).body()).getResult().getData();
        backend.server.store().findByEmail("asha@example.com").fullName = "Asha Kulkarni";
        CommonMethods.setNewExam(RuntimeEnvironment.getApplication(), 101, "Bank PO");
        dashboard = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("profile_card", new Gson().fromJson(card, ProfileCardModal.class))).setup().get();
        dashboard.findViewById(R.id.tv_menu_profile).performClick();
        MyProfile profile = Robolectric.buildActivity(MyProfile.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> "Asha Kulkarni".equals(profile.name.getText().toString()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMenuOpensEachOfTheUsersScreens() throws Exception {
        openHome(101, "Bank PO");
        View menu = dashboard.findViewById(R.id.sv_dashboard_menu);
        dashboard.findViewById(R.id.iv_dashboard_menu).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Pairs each menu entry with the activity it must start. Each target is also built from
        // its recorded intent, so a failure in that screen's setup fails the test.
        Object[][] items = {{R.id.tv_menu_profile, MyProfile.class}, {R.id.tv_menu_packages, MyPackageActivity.class},
                {R.id.tv_menu_downloads, DownloadLiveClassOrVideos.class}, {R.id.tv_menu_attempted, Attmpted_test_activty.class},
                {R.id.tv_menu_activation, ActivationKeyActivity.class}, {R.id.tv_menu_refer, ReferAndEarnActivity.class},
                {R.id.tv_menu_exam, AllExamsPopularExamsForNewDesign.class}, {R.id.tv_menu_settings, SettingsActivity.class}};
        for (Object[] item : items) {
            dashboard.findViewById((int) item[0]).performClick();
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            Robolectric.buildActivity((Class<? extends Activity>) item[1], next).setup();
        }
        dashboard.findViewById(R.id.tv_menu_close).performClick();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void logoutFromTheMenuReturnsToLogin() throws Exception {
        // Marks the first launch as done, so Splash, built from the restart intent, is expected to
        // send the user to LoginActivity.
        PrefsHelper.putBoolean("is_first_launch", false);
        openHome(101, "Bank PO");
        dashboard.findViewById(R.id.tv_menu_logout).performClick();
        // btn_alert_3 in the confirmation dialog carries out the logout, after which the dashboard
        // finishes and records a restart intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        TestBackend.waitFor(dashboard::isFinishing);
        Intent restart = shadowOf(dashboard).getNextStartedActivity();
        Splash splash = Robolectric.buildActivity(Splash.class, restart).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showBoughtPackagesOpensMyPackagesWhereABoughtTestStarts() throws Exception {
        // Sets up a bought package. It starts a payment for pack 102, marks the order approved at
        // the backend's gateway, then posts the gateway confirmation with the order id taken from
        // the start response.
        String started = TestBackend.await(backend.api().StartPayment(TestBackend.json("{\"pack_id\":102,\"gateway_type\":\"razor\"}"))).body();
        String orderId = new JSONObject(ApiClient.getResponseModal(started).getResult().getData()).getString("order_id");
        backend.server.cart().approveAtGateway(orderId);
        TestBackend.await(backend.api().makePostRequest(backend.server.url() + "payment/gateways/razor", TestBackend.json(
                "{\"data\":{\"order_id\":\"" + orderId + "\",\"payment_id\":\"pay_1\",\"signature\":\"sig_1\"}}")));
        // show_bought_packages makes the dashboard start MyPackageActivity at once. The package
        // row's ll_tests is filled after the row appears, so the test waits on its child count.
        dashboard = Robolectric.buildActivity(MainDashboard.class, new Intent().putExtra("show_bought_packages", true)).setup().get();
        Intent mine = shadowOf(dashboard).getNextStartedActivity();
        MyPackageActivity packages = Robolectric.buildActivity(MyPackageActivity.class, mine).setup().get();
        TestBackend.waitFor(() -> count(packages.recycler_view) == 1);
        ViewGroup tests = laidOut(packages.recycler_view).getChildAt(0).findViewById(R.id.ll_tests);
        TestBackend.waitFor(() -> tests.getChildCount() == 1);
        assertEquals("Banking Full Test", ((TextView) tests.getChildAt(0)).getText().toString());
        tests.getChildAt(0).performClick();
        Intent instructions = shadowOf(packages).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), instructions.getComponent().getClassName());
        assertEquals(102, instructions.getIntExtra("id", 0));
    }

    @Test
    public void afterALogoutTheNextAccountGetsItsOwnExam() throws Exception {
        PrefsHelper.putBoolean("is_first_launch", false);
        // The second account's coi list holds 201. After logging out and signing in as that
        // account, the new dashboard must show its exam instead of the Bank PO exam chosen before.
        backend.signUp("Ravi Kumar", "ravi@example.com", "9876500000", "secret2");
        backend.server.store().findByEmail("ravi@example.com").coi.add("201");
        openHome(101, "Bank PO");
        dashboard.findViewById(R.id.tv_menu_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_3).performClick();
        TestBackend.waitFor(dashboard::isFinishing);
        // Splash and then LoginActivity are each built from the intent the screen before it
        // recorded, following the same path the app takes.
        Splash splash = Robolectric.buildActivity(Splash.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> login.login_main_container.getVisibility() == View.VISIBLE && login.is_mobile_otp_enable != null);
        login.email.setText("ravi@example.com");
        login.password.setText("secret2");
        login.login.performClick();
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainDashboard next = Robolectric.buildActivity(MainDashboard.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("Engineering Entrance", ((TextView) next.findViewById(R.id.tv_dashboard_exam)).getText().toString());
    }
}
