/*
 * Builds and keeps up to date the home screen inside MainDashboard: it binds the layout, attaches
 * adapters to the horizontal test-progress, video-course and ebook-course lists, and starts
 * network requests whose callbacks fill those lists and make their sections visible.
 * refreshHomeFragmentComponents is the shared reload path, run from onCreateView, from
 * pull-to-refresh and from onResume after a test submission. It loads the offer slider, three
 * current-affair items and the L3 data that feeds both the test-progress cards and the quiz list.
 * Feature flags come from public fields of the host activity, so onAttach must run before
 * onCreateView. onDestroyView undoes the broadcast registration, the slideshow timer and the
 * static instance set up with the view.
 */
package com.app.education.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import background.BackgroundTask;
import background.BackgroundWorker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.CurrentaffairAdapter;
import com.app.education.Adapter.ELibraryCourseCardAdapter;
import com.app.education.Adapter.ImageSliderAdapter;
import com.app.education.Adapter.L3TestProgrssAdapter;
import com.app.education.Adapter.QuizListAdapter;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Adapter.VideoCourseCardAdapter;
import com.app.education.Adapter.ViewPagerAdapter;
import com.app.education.Adapter.MultiTargetClickListener;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.LocaleHelper;
import com.app.education.Helpers.TestPercentageCalculator;
import com.app.education.Modals.CurrentaffairModals;
import com.app.education.Modals.Data;
import com.app.education.Modals.ExamupdatesModel;
import com.app.education.Modals.L3Obj;
import com.app.education.Modals.L4;
import com.app.education.Modals.MultipleVideoCoursesModal;
import com.app.education.Modals.Offer_Pack_Details;
import com.app.education.Modals.QuizList;
import com.app.education.Modals.Response;
import com.app.education.Modals.Result;
import com.app.education.Modals.SliderModal;
import com.app.education.Modals.TestModals.EbookCourseModal;
import com.app.education.Modals.TestModals.TestPercentageModel;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.AboutExamActivity;
import com.app.education.Views.CurrentaffairActivity;
import com.app.education.Views.DailyNewsActivity;
import com.app.education.Views.MainDashboard;
import com.app.education.Views.MainQuizEngine;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import prefs.PrefsHelper;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.app.education.Adapter.ThemeColorHelper;
import timber.log.Timber;
import com.google.gson.Gson;

/**
 * Works only inside MainDashboard: onAttach casts the host context to it, and later code reads
 * that activity's availability flags and calls its methods.
 */
public class HomeFragment extends Fragment {

    /**
     * Static, so it is shared by every instance; getTestProgress overwrites it with each parsed L3
     * response.
     */
    public static L3Obj l3Obj;
    /**
     * Set in onCreateView, so getInstance returns the fragment whose view was created last, and
     * null before any view exists.
     * onDestroyView clears it again when it still holds that fragment.
     */
    private static HomeFragment instance;
    /**
     * Exam id parsed in onCreateView from CommonMethods.getExamId; used for the L3 request, the
     * quiz-count observer and, when the L3_id resource is empty, the slider request.
     */
    private int exam_id;
    /**
     * The same list object is handed to l3TestProgrssAdapter, so getTestProgress clears and
     * refills it in place instead of replacing it, then notifies the adapter.
     */
    private ArrayList<L3Obj> l3datamodels;
    /**
     * Filled through setQuizModel and passed on to startNotificationService; stays null if nothing
     * has been stored before the first test-progress result arrives.
     */
    private TestPercentageModel quizModel;
    /**
     * Created empty in onCreateView, which runs after the onAttach task that reads it.
     */
    private ArrayList<ArrayList<L4>> fullData;
    private ArrayList<CurrentaffairModals> currentaffairModals;
    private MainDashboard mainDashboard;

    public L3TestProgrssAdapter l3TestProgrssAdapter;
    public ELibraryCourseCardAdapter e_library_course_card_adapter;
    private CurrentaffairAdapter currentaffairAdapter;
    public List<QuizList> quizlistmodels;
    /**
     * Bundle key used both for the Data argument in newInstance and for each offer's details in
     * prepareSlider.
     */
    private static String KEY_PARAM = "data";

    public ViewPager viewPager;
    private ApiClient api_client;
    /**
     * One dot view per slider page, rebuilt by prepareSlider each time a multi-page slider is set
     * up.
     */
    private ImageView[] image_view;
    /**
     * Number of slider pages; slide_runnable uses it as the modulus that wraps the page index.
     */
    private int dots_count;
    /**
     * Static and replaced with a fresh list on every prepareSlider call, so it holds the offers of
     * the most recent slider load.
     */
    public static ArrayList<Offer_Pack_Details> offer_pack_details = new ArrayList<Offer_Pack_Details>();
    public SliderView slider_view;
    public ViewPager slider_view_pager;
    public CardView cv_slider_image_card;
    public LinearLayout ll_slider_dots;
    public ImageSliderAdapter slider_adapter;

    public VideoCourseCardAdapter video_course_card_adapter;
    /**
     * Shared by reference with video_course_card_adapter; the second-stage response callback
     * clears and refills it in place.
     */
    public ArrayList<MultipleVideoCoursesModal> video_packages_list = new ArrayList<>();

    /**
     * Shared by reference with e_library_course_card_adapter and refilled in place by
     * populateELibraryCourseInMainDashBoard.
     */
    public ArrayList<EbookCourseModal> ebook_courses_list = new ArrayList<>();

    private Context context;
    @BindView(R.id.home_swipe_refresh)
    public SwipeRefreshLayout home_swipe_refresh;
    public int test_progress_hit_no = 0;
    private Boolean flagLoaded = false;
    public Boolean is_finished = flagLoaded;

    public int quiz_hit_no = 0;

    @BindView(R.id.iv_daily_news)
    public ImageView iv_daily_news;
    @BindView(R.id.tv_daily_news)
    public TextView tv_daily_news;
    @BindView(R.id.current_affairs)
    public TextView current_affair;
    @BindView(R.id.tv_heading_current_affair_daily_news)
    public TextView tv_heading_current_affair_daily_news;
    @BindView(R.id.current_affairs_quick_action)
    public CardView current_affairs_quick_action;
    @BindView(R.id.daily_news_quick_action)
    public CardView daily_news_quick_action;

    /**
     * Vertical manager created once per view and reattached to the current-affairs RecyclerView on
     * every successful load.
     */
    public LinearLayoutManager linear_layout_manager;
    private Handler sliderHandler = new Handler();
    private String exam_detail_url;
    @BindView(R.id.RecyclerView)
    public RecyclerView recyclerView;
    /**
     * Reset to false once a current-affairs page has been put on screen.
     */
    public boolean is_loading = false;
    private boolean is_last_page = false;
    @BindView(R.id.current_affair_layout)
    public LinearLayout current_affair_layout;
    @BindView(R.id.click_current_affair)
    public ImageView click_current_affair;
    /**
     * Looked up in onCreateView, handed to ApiClient.getNewInstance, and checked for GONE by
     * onLoaderHidden.
     */
    public ConstraintLayout cl_mk_loader;

    @BindView(R.id.button_get_details)
    public Button button_get_details;
    @BindView(R.id.exam_name_tv_about)
    public TextView exam_name_tv_about;
    @BindView(R.id.bottom_about_exam_layout)
    public LinearLayout bottom_about_exam_layout;

    /**
     * Index of the slider page on screen; updated both by the timer runnable and by manual page
     * selection so the next automatic advance starts from where the user left off.
     */
    private int current_page = 0;
    /**
     * Milliseconds passed to postDelayed, so slides advance every 5000 ms.
     */
    private int delay_sec = 5000;
    /**
     * Created in onCreateView and used only for slideshow posts; it is null before the view
     * exists.
     */
    private Handler handler = null;
    @BindView(R.id.custome_card)
    public CardView custome_card;
    @BindView(R.id.custome_image)
    public ImageView custome_image;
    @BindView(R.id.tv_about_exam)
    public TextView tv_about_exam;

    public LinearLayout video_course_progress_layout;
    public RecyclerView video_course_progress_list;
    private LinearLayoutManager ll_video_course_list;

    public LinearLayout elibrary_course_progress_layout;
    public RecyclerView elibrary_course_progress_list;
    private LinearLayoutManager ll_elibrary_course_list;

    public TabLayout tl_bottom_nav;
    public TabLayout mytab;

    @BindView(R.id.test_progress_list)
    public RecyclerView test_progress_list;

    @BindView(R.id.test_progress_layout)
    public LinearLayout test_progress_layout;

    @BindView(R.id.placeholder_progress_test_layout)
    public ShimmerFrameLayout placeholder_progress_test_layout;

    private LinearLayoutManager ll_test_progress;

    @BindView(R.id.ImageViewRightArrow)
    public ImageView imageViewRightArrow;

    @BindView(R.id.ImageViewLeftArrow)
    public ImageView imageViewLeftArrow;

    @BindView(R.id.latest_quiz_layout)
    public LinearLayout latest_quiz_layout;

    @BindView(R.id.quiz_list)
    public RecyclerView quiz_list;

    @BindView(R.id.placeholder_quiz_layout)
    public ShimmerFrameLayout placeholder_quiz_layout;

    @BindView(R.id.quick_actions_layout)
    public ConstraintLayout quick_actions_layout;

    @BindView(R.id.tv_ebook_course_heading)
    public TextView tv_ebook_course_heading;

    @BindView(R.id.tv_ebook_course_description)
    public TextView tv_ebook_course_description;

    @BindView(R.id.tv_video_course_heading)
    public TextView tv_video_course_heading;

    @BindView(R.id.tv_video_course_description)
    public TextView tv_video_course_description;

    @BindView(R.id.tv_test_series)
    public TextView tv_test_series;

    @BindView(R.id.tv_test_series_description)
    public TextView tv_test_series_description;

    @BindView(R.id.viewall_quiz)
    public TextView viewall_quiz;

    @BindView(R.id.tv_latest_quiz)
    public TextView tv_latest_quiz;

    @BindView(R.id.tv_latest_quiz_description)
    public TextView tv_latest_quiz_description;

    @BindView(R.id.view_all_current_affair)
    public TextView view_all_current_affair;

    @BindView(R.id.tv_current_affairs)
    public TextView tv_current_affairs;

    @BindView(R.id.tv_current_affairs_description)
    public TextView tv_current_affairs_description;

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException if the host is not a MainDashboard; the stored reference
        // supplies feature flags and callbacks to the rest of the class.
        mainDashboard = (MainDashboard) context;
        // The locale is applied again in onResume, so a language change made while the fragment
        // was paused is picked up.
        LocaleHelper.onAttach(context);
        super.onAttach(context);
        if (!isAdded()) {
            throw new IllegalStateException("Activity must be added to the fragment");
        }
        // Valid once super.onAttach has run; this stored context is reused by adapters, Glide
        // loads, toasts and SharedPreferences calls, including inside network callbacks.
        this.context = requireContext();
        new BackgroundWorker.TaskExecutor().execute(new BackgroundTask<ArrayList<ArrayList<L4>>>() {
            @Override
            public ArrayList<ArrayList<L4>> doWork() {
                return fullData;
            }

            @Override
            public void thenDoUiRelatedWork(ArrayList<ArrayList<L4>> l4_lists) {
            }
        });

        try {
            // Tells the activity the fragment is attached; any exception is printed so that
            // attaching still completes.
            MainDashboard activity = (MainDashboard) getActivity();
            if (activity != null) {
                activity.callBackFromFragmentOnAttach();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scales the dot to 1.2 when selected and back to 1.0 otherwise over 200 ms; onPageSelected
     * calls it for every dot, so the previously selected dot shrinks back as the new one grows.
     */
    private void animateIndicator(ImageView imageView, boolean isSelected) {
        float scale = isSelected ? 1.2f : 1.0f;
        imageView.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(200)
                .start();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before any @BindView field is touched below; the adapters, listeners
        // and visibility changes that follow all rely on it.
        ButterKnife.bind(this, view);
        // The id is kept as a string for the about-exam form request and parsed to int for the
        // field used by the other requests.
        String examid = String.valueOf(CommonMethods.getExamId(this.context));
        JSONArray video_courses_array = mainDashboard.video_courses_array;
        exam_id = Integer.parseInt(examid);
        fullData = new ArrayList<>();
        cl_mk_loader = view.findViewById(R.id.cl_mk_loader);
        // Every later request made through api_client is built around this loader view.
        api_client = ApiClient.getNewInstance(cl_mk_loader);

        viewPager = view.findViewById(R.id.pager);
        handler = new Handler();
        slider_view_pager = view.findViewById(R.id.slider_view_pager);
        ll_slider_dots = view.findViewById(R.id.ll_slider_dots);
        cv_slider_image_card = view.findViewById(R.id.slider_image_card);
        // Looked up in the activity's view, not the fragment's, because the bottom tabs belong to
        // MainDashboard; ProgressPositionReciver selects a tab on it.
        tl_bottom_nav = requireActivity().findViewById(R.id.tl_bottom_nav);
        mytab = view.findViewById(R.id.dot);


        l3datamodels = new ArrayList<>();
        ll_test_progress = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The adapter keeps the l3datamodels reference, so later in-place updates only need
        // notifyDataSetChanged.
        l3TestProgrssAdapter = new L3TestProgrssAdapter(l3datamodels,context);
        test_progress_list.setLayoutManager(ll_test_progress);
        test_progress_list.setAdapter(l3TestProgrssAdapter);

        // Published only after the test-progress adapter is attached, so code reaching the
        // fragment through getInstance finds that list ready.
        HomeFragment.instance = this;
        linear_layout_manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        video_course_progress_layout = view.findViewById(R.id.video_course_progress_layout);
        video_course_progress_list = view.findViewById(R.id.video_course_progress_list);
        ll_video_course_list = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        video_course_card_adapter = new VideoCourseCardAdapter(context, video_packages_list);
        video_course_progress_list.setLayoutManager(ll_video_course_list);
        video_course_progress_list.setAdapter(video_course_card_adapter);

        elibrary_course_progress_layout = view.findViewById(R.id.ebook_course_progress_layout);
        elibrary_course_progress_list = view.findViewById(R.id.ebook_course_progress_list);
        ll_elibrary_course_list = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        e_library_course_card_adapter = new ELibraryCourseCardAdapter(context, ebook_courses_list);
        elibrary_course_progress_list.setLayoutManager(ll_elibrary_course_list);
        elibrary_course_progress_list.setAdapter(e_library_course_card_adapter);
        // All views and adapters must exist before these calls, because each one shows sections or
        // starts requests whose callbacks write into them.
        updateAboutExamUI(examid);
        setAppDynamicColor();
        checkCurrentAffairVideoLecturesAndDailyNewsStatus();
        refreshHomeFragmentComponents();
        populateVideoCourseInMainDashBoard();
        populateELibraryCourseInMainDashBoard();
        // Observed with the view lifecycle owner, so the observer is dropped when this view is
        // destroyed and re-added with the next one.
        TestPercentageCalculator.getInstance().getQuizCount(exam_id).observe(getViewLifecycleOwner(), new QuizCountObserver(this, 0));

        // The arrow icon and the current-affairs quick action both open CurrentaffairActivity.
        this.click_current_affair.setOnClickListener(v -> {
            Intent in = new Intent(getActivity(), CurrentaffairActivity.class);
            startActivity(in);
        });
        this.view_all_current_affair.setOnClickListener(new HomeQuizClickListener(this, 0));
        this.current_affairs_quick_action.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CurrentaffairActivity.class);
            startActivity(intent);
        });

        this.viewall_quiz.setOnClickListener(new FragmentClickListener(this, 1));
        // Swaps the activity's container to a new ebook-course fragment instead of starting
        // another activity.
        this.tv_ebook_course_heading.setOnClickListener(v -> mainDashboard.openInContainer(new EbookCourseFragment()));
        this.daily_news_quick_action.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DailyNewsActivity.class);
            startActivity(intent);
        });

        // Pull-to-refresh reruns the full reload; the spinner is stopped in getTestProgress on
        // success, or in the L3 callback when the body is null or the call fails.
        home_swipe_refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    /**
                     * Called when a swipe gesture triggers a refresh.
                     */
                    @Override
                    public void onRefresh() {
                        refreshHomeFragmentComponents();
                    }
                }
        );

        // Registered once per created view and unregistered in onDestroyView, which keeps
        // registrations paired across view recreation.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(ProgressPositionReciver,
                new IntentFilter("data_for_swipe"));

        test_progress_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Arrow visibility follows the scroll position: with 5 cards and 3 visible,
                // positions 0 to 2 hide the left arrow and show the right one, and positions 2 to
                // 4 show the left arrow and hide the right one.
                int first_vis = ll_test_progress.findFirstVisibleItemPosition();

                if (first_vis == 0) {
                    imageViewLeftArrow.setVisibility(View.INVISIBLE);
                } else {
                    imageViewLeftArrow.setVisibility(View.VISIBLE);
                }

                if (ll_test_progress.findLastVisibleItemPosition() == test_progress_list.getAdapter().getItemCount() - 1) {
                    imageViewRightArrow.setVisibility(View.INVISIBLE);
                } else {
                    imageViewRightArrow.setVisibility(View.VISIBLE);
                }
            }
        });

        imageViewRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets the card after the first visible one; with first visible 2 the scroller
                // brings card 3 to the start edge.
                testProgressArrowsClick(ll_test_progress, ll_test_progress.findFirstVisibleItemPosition() + 1);
            }
        });

        imageViewLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps the target from becoming -1 when the list already starts at card
                // 0.
                if (ll_test_progress.findFirstVisibleItemPosition() > 0) {
                    testProgressArrowsClick(ll_test_progress, ll_test_progress.findFirstVisibleItemPosition() - 1);
                }
            }
        });
        return view;
    }

	/**
	 * Forwards to openAboutExamDetail, which in turn calls the private launcher, so listener
	 * classes outside the fragment can open the exam detail.
	 */
	public static void onAboutExamClick(HomeFragment homeFragment, View view) {
        openAboutExamDetail(homeFragment, view);
    }

	public static void openAboutExamDetail(HomeFragment homeFragment, View view) {
        homeFragment.launchAboutExamDetail(view);
    }

    /**
     * Static forwarders like this one let the listener classes built with this fragment reach the
     * private launch and store methods.
     */
    public static void openAboutExamUpdates(HomeFragment homeFragment, ArrayList list, View view) {
        homeFragment.launchAboutExamUpdates(list, view);
    }

    public static void openQuizEngine(HomeFragment homeFragment, View view) {
        homeFragment.launchQuizEngine(view);
    }

    public static HomeFragment getInstance() {
        return HomeFragment.instance;
    }

    /**
     * Parses the "quizes" array from the same L3 data string used for test progress, and only when
     * the activity reports quizzes as available. At most the first three entries become rows; with
     * 7 quizzes, 3 are shown. report_id is set only when the field is not JSON null. A new adapter
     * is attached on each call, and the section is shown with its shimmer hidden only when the
     * array has at least one entry. A missing key raises JSONException, which is printed, and the
     * section stays as it was.
     */
    private void getQuizList(String quizList) {
        try {
            if (quizList!=null && mainDashboard.quiz_availability) {
                JSONObject rootObject = new JSONObject(quizList);
                JSONArray quiz_array = rootObject.getJSONArray("quizes");
                if (quiz_array.length() > 0) {
                    quizlistmodels = new ArrayList<>();
                    for (int i = 0; i < Math.min(quiz_array.length(), 3); i++) {
                        QuizList quizlistmodal = new QuizList();
                        JSONObject quizevery = quiz_array.getJSONObject(i);
                        quizlistmodal.setName(quizevery.getString("name"));
                        quizlistmodal.setQ_count(quizevery.getInt("q_count"));
                        quizlistmodal.setMarks(quizevery.getInt("marks"));
                        quizlistmodal.setDuration(quizevery.getInt("duration"));
                        quizlistmodal.setLang(quizevery.getString("lang"));
                        quizlistmodal.setId(quizevery.getInt("id"));
                        if (!quizevery.isNull("report_id")) {
                            quizlistmodal.setReport_id(quizevery.getInt("report_id"));
                        }
                        quizlistmodels.add(quizlistmodal);
                    }
                    latest_quiz_layout.setVisibility(View.VISIBLE);
                    placeholder_quiz_layout.setVisibility(View.GONE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    quiz_list.setLayoutManager(linearLayoutManager);
                    QuizListAdapter quizListAdapter = new QuizListAdapter(context, quizlistmodels);
                    quizListAdapter.notifyDataSetChanged();
                    quiz_list.setAdapter(quizListAdapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void openCurrentAffairs(HomeFragment homeFragment, View view) {
        homeFragment.launchCurrentAffairs(view);
    }

    public static void setQuizModel(HomeFragment homeFragment, TestPercentageModel model) {
        homeFragment.storeQuizModel(model);
    }

    /**
     * Runs the notification start at most once per stored preference state: the
     * "notification_value" flag is read, then set to true on every call, so later calls see true
     * and skip. On that first pass, the stored "notification_types" string decides the call. With
     * a stored "true,false," split drops the trailing empty string, bvalues becomes {true, false},
     * and the service is started with those flags. With "true,true," it is not started.
     */
    private void handleTestProgressModel(TestPercentageModel model) {
        SharedPreferences prefManger = requireContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
        boolean is_started = prefManger.getBoolean("notification_value", false);
        SharedPreferences.Editor editor = prefManger.edit();
        editor.putBoolean("notification_value", true);
        editor.apply();
        if(!is_started) {
            // Opens the same "notification" preferences file as above, through the context stored
            // in onAttach.
            SharedPreferences prefManger_not = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
            String notification_value = prefManger_not.getString("notification_types", "");
            // Two flags, both false until parsed; a stored string must not hold more than two
            // values, or the loop would write past the array.
            boolean[] bvalues = new boolean[2];
            SharedPreferences.Editor editor_1 = prefManger_not.edit();
            if (!notification_value.equals("")) {
                String[] stored_flags = notification_value.split(",");
                for (int i = 0; i < stored_flags.length; i++) {
                    bvalues[i] = Boolean.parseBoolean(stored_flags[i]);
                }
                if (!(bvalues[0] == true && bvalues[1] == true)) {
                    mainDashboard.startNotificationService(model, quizModel, bvalues);
                }
            } else {
                // With no stored value, "false,false," is saved, the two default flags each
                // followed by a comma, and the service is started through the overload without
                // flags.
                StringBuilder value = new StringBuilder();
                for (int i = 0; i < 2; i++) {
                    value.append(bvalues[i]).append(",");
                }
                editor_1.putString("notification_types", value.toString());
                editor_1.apply();
                mainDashboard.startNotificationService(model, quizModel);
            }
        }
    }

    /**
     * Holds the model for handleTestProgressModel, which passes it to startNotificationService
     * alongside the newly observed one.
     */
    private void storeQuizModel(TestPercentageModel model) {
        quizModel = model;
    }

    private void launchCurrentAffairs(View view) {
        Intent i = new Intent(this.context, CurrentaffairActivity.class);
        startActivity(i);
    }

    private void launchQuizEngine(View view) {
        Intent intent = new Intent(getActivity(), MainQuizEngine.class);
        startActivity(intent);
    }

    /**
     * The ArrayList goes in as a Serializable extra, so its elements must also be Serializable for
     * the intent to be written.
     */
    private void launchAboutExamUpdates(ArrayList list, View view) {
        Intent intent = new Intent(getActivity(), AboutExamActivity.class);
        intent.putExtra("exam_updates_list", list);
        startActivity(intent);
    }

    /**
     * exam_detail_url is set asynchronously by the about-exam request; before that response, or
     * when its status is false, the intent carries null.
     */
    private void launchAboutExamDetail(View view) {
        Intent intent = new Intent(getActivity(), AboutExamActivity.class);
        intent.putExtra("exam_detail_url", exam_detail_url);
        startActivity(intent);
    }

    /**
     * Stores the Data object as a Serializable argument under KEY_PARAM on a new fragment.
     */
    public static HomeFragment newInstance(Data data) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAM, data);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    /**
     * Posts a multipart form with the action name and the exam id as l2_id. A reply counts as
     * success only when the HTTP call succeeded, the parsed status is true and the body is
     * non-null. The data string is a JSON array of rows, read as id, two strings and an int in
     * that order, so [12,"A","B",3] becomes one card. The list is cleared before refilling, but
     * the adapter is notified and the section shown only when at least one row arrived. Error
     * toasts are shown only while the fragment is added.
     */
    private void populateELibraryCourseInMainDashBoard(){
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("action", "get_ebook_courses_with_l2_id");
        builder.addFormDataPart("l2_id", String.valueOf(CommonMethods.getExamId(getActivity())));
        MultipartBody e_course_package_req = builder.build();
        ApiInterface api_interface = ApiServiceFactory.createService(false, ApiInterface.class);
        api_interface.androidGenericHandler(e_course_package_req).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responsemodal = ApiClient.getResponseModal(response.body());
                if (response.isSuccessful() && responsemodal.getStatus() && response.body() != null) {
                    JSONArray jsonarray = null;
                    try {
                        String data = responsemodal.getResult().getData();
                        jsonarray = new JSONArray(data);
                        ebook_courses_list.clear();
                        if(jsonarray.length() != 0){
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONArray packages_obj = jsonarray.getJSONArray(i);
                                ebook_courses_list.add(new EbookCourseModal(packages_obj.getInt(0), packages_obj.getString(1), packages_obj.getString(2), packages_obj.getInt(3)));
                            }

                            e_library_course_card_adapter.notifyDataSetChanged();
                            elibrary_course_progress_layout.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (isAdded()) {
                    Toast.makeText(getActivity(), responsemodal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (isAdded())
                    Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Makes two chained requests. The first reads the app feature status for this exam and takes
     * its "video_course_ids" array. When that array is non-empty, the second request sends the ids
     * as a JSON string and receives one row per course. The outer catch covers a null body or
     * malformed JSON in the first stage, and its failure callback only prints the error.
     */
    private void populateVideoCourseInMainDashBoard(){
        ApiInterface api_interface = ApiServiceFactory.createService(false, ApiInterface.class);
        api_interface.getAppFeatureStatus(CommonMethods.getExamId(getActivity())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    Response responsemodal = ApiClient.getResponseModal(response.body());
                    if(responsemodal.getStatus()){
                        String course_ids_string = responsemodal.getResult().getData();
                        if (course_ids_string != null){
                            JSONObject jsonObject = new JSONObject(course_ids_string);
                            JSONArray course_ids = jsonObject.getJSONArray("video_course_ids");

                            if(course_ids.length() > 0){
                                MultipartBody.Builder builder = new MultipartBody.Builder();
                                builder.setType(MultipartBody.FORM);
                                builder.addFormDataPart("action", "get_video_course_details_for_multi_course_dashboard_ui");
                                builder.addFormDataPart("course_ids",course_ids.toString());
                                MultipartBody video_package_req = builder.build();

                                api_interface.androidGenericHandlerv2(video_package_req).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                                        Response responsemodal = ApiClient.getResponseModal(response.body());
                                        if (!responsemodal.getStatus()) {
                                            if (isAdded())
                                                Toast.makeText(requireContext(), responsemodal.getMsg(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            JSONArray jsonarray = null;
                                            try {
                                                video_packages_list.clear();
                                                String courses_data = responsemodal.getResult().getData();
                                                jsonarray = new JSONArray(courses_data);
                                                if(jsonarray.length() != 0){
                                                    for (int i = 0; i < jsonarray.length(); i++) {
                                                        JSONArray packages_obj = jsonarray.getJSONArray(i);
                                                        // Column 4 of each row is read in one of three ways.
                                                        // JSON null, or the text "null", gives a null value.
                                                        // A true flag in column 5 takes column 4 as a string
                                                        // as is. Otherwise column 4 must be numeric and
                                                        // becomes its decimal string. So
                                                        // [5,"X","Y",2,40,false] stores "40", and a
                                                        // non-numeric value with a false flag throws
                                                        // JSONException, which is printed.
                                                        if (packages_obj.get(4).toString().equals("null")) {
                                                            video_packages_list.add(new MultipleVideoCoursesModal(packages_obj.getInt(0), packages_obj.getString(1), packages_obj.getString(2), packages_obj.getInt(3), null, packages_obj.getBoolean(5)));
                                                            continue;
                                                        }
                                                        if (packages_obj.getBoolean(5)) {
                                                            video_packages_list.add(new MultipleVideoCoursesModal(packages_obj.getInt(0), packages_obj.getString(1), packages_obj.getString(2), packages_obj.getInt(3), packages_obj.getString(4), packages_obj.getBoolean(5)));
                                                            continue;
                                                        }
                                                        video_packages_list.add(new MultipleVideoCoursesModal(packages_obj.getInt(0), packages_obj.getString(1), packages_obj.getString(2), packages_obj.getInt(3), String.valueOf(packages_obj.getInt(4)), packages_obj.getBoolean(5)));
                                                    }

                                                    // The adapter is notified and the section revealed
                                                    // only when at least one course row arrived; an
                                                    // empty array leaves the list cleared and the
                                                    // section's visibility unchanged.
                                                    video_course_card_adapter.notifyDataSetChanged();
                                                    video_course_progress_layout.setVisibility(View.VISIBLE);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        if (isAdded())
                                            Toast.makeText(requireContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Handles "data_for_swipe" broadcasts. A null activity means the fragment has been detached,
     * and the broadcast is dropped. Otherwise card_position, defaulting to 0, is saved under
     * "position" in the "progress_postion" preferences, and tab 1 of the activity's bottom
     * navigation is selected.
     */
    public BroadcastReceiver ProgressPositionReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Check if the fragment is still attached to the Activity
            Activity activity = getActivity();
            if (activity == null) return;

            try {
                int card_position = intent.getIntExtra("card_position", 0);

                // Save the card position in SharedPreferences
                SharedPreferences pref = activity.getSharedPreferences("progress_postion", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_pref = pref.edit();
                editor_pref.putInt("position", card_position);
                editor_pref.apply();

                // Safely get the tab at position 1 of the bottom navigation
                TabLayout.Tab tab = tl_bottom_nav.getTabAt(1);
                if (tab != null) {
                    tab.select();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    public void reload() {
    }

	/**
	 * removeCallbacksAndMessages(null) clears every pending post on this handler before one new
	 * advance is scheduled, so repeated page selections reset the delay instead of stacking
	 * timers.
	 */
	private void restartSlideShow() {
        // Cancel any pending callbacks of the handler
        handler.removeCallbacksAndMessages(null);
        // Reset and start again
        startSlideShow();
    }

    /**
     * Each group of colours is applied only when its preference key exists; views whose key is
     * absent keep the colours from the layout.
     */
    private void setAppDynamicColor() {
        if (PrefsHelper.contains("heading_text_color")) {
            ThemeColorHelper.applyTextColor("heading_text_color", tv_test_series);
            ThemeColorHelper.applyTextColor("heading_text_color", tv_latest_quiz);
            ThemeColorHelper.applyTextColor("heading_text_color", tv_about_exam);
            ThemeColorHelper.applyTextColor("heading_text_color", current_affair);
            ThemeColorHelper.applyTextColor("heading_text_color", view_all_current_affair);
            ThemeColorHelper.applyTextColor("heading_text_color", viewall_quiz);
            ThemeColorHelper.applyTextColor("heading_text_color", tv_latest_quiz);
            ThemeColorHelper.applyTextColor("heading_text_color", tv_video_course_heading);
            ThemeColorHelper.applyTextColor("heading_text_color", tv_ebook_course_heading);
            ThemeColorHelper.applyTextColor("heading_text_color", tv_heading_current_affair_daily_news);
        }
        if (PrefsHelper.contains("description_text_color")) {
            ThemeColorHelper.applyTextColor("description_text_color", tv_test_series_description);
            ThemeColorHelper.applyTextColor("description_text_color", tv_latest_quiz_description);
            ThemeColorHelper.applyTextColor("description_text_color", tv_current_affairs_description);
            ThemeColorHelper.applyTextColor("description_text_color", tv_video_course_description);
            ThemeColorHelper.applyTextColor("description_text_color", tv_ebook_course_description);
        }
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", button_get_details);
        }
        if (PrefsHelper.contains("btn_text_color")) {
            ThemeColorHelper.applyTextColor("btn_text_color", button_get_details);
        }
    }

    /**
     * Schedules the first advance after delay_sec; slide_runnable then reposts itself for each
     * later advance.
     */
    private void startSlideShow() {
        handler.postDelayed(slide_runnable, delay_sec);
    }

    /**
     * Shows the exam name on the about card when the activity allows it, cut to 28 characters plus
     * "..." so a 35-character name becomes 31 characters. It then picks one of two sources.
     * White-label builds fetch a static JSON page keyed by client id and exam id and collect its
     * cards into a list. Other builds ask the API for an about-exam URL and keep it in
     * exam_detail_url. Either way the bottom layout is shown only after a usable response arrives.
     */
    private void updateAboutExamUI(String selected_exam_id){

        if (this.mainDashboard.about_exam_availability) {
            String exam_button_name = CommonMethods.getExamName(context);
            if (exam_button_name.length() > 28) {
                exam_button_name = exam_button_name.substring(0, 28) + "...";
            }
            exam_name_tv_about.setText(exam_button_name);
        }
        ArrayList about_exam_updates_list = new ArrayList<>();
        ApiInterface api_interface = api_client.getClient(false).create(ApiInterface.class);
        try {
            if (CommonMethods.isWhiteLabelApp(requireContext())) {
                api_interface.makeGetRequest("/static/json/l2_single_pages/" + context.getResources().getString(R.string.client_id) + "/" + CommonMethods.getExamId(context) + ".json").enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        try {
                            if (response.body() != null) {
                                // The layout is made visible as soon as a body arrives, before
                                // parsing, so it stays visible with whatever entries were added if
                                // parsing throws partway.
                                bottom_about_exam_layout.setVisibility(View.VISIBLE);
                                JSONObject rootObj = new JSONObject(response.body());
                                JSONArray contentArray = rootObj.getJSONArray("page_data");
                                for (int i = 0; i < contentArray.length(); i++) {
                                    ExamupdatesModel exam_updates = new ExamupdatesModel();
                                    JSONObject obj = contentArray.getJSONObject(i);
                                    exam_updates.setTitle(obj.getString("card_title"));
                                    exam_updates.setDescription(obj.getString("card_desc"));
                                    about_exam_updates_list.add(exam_updates);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
                // The listener gets the list reference immediately, while the request is still
                // pending, so a click sees whichever entries have arrived by then.
                button_get_details.setOnClickListener(new SnackbarActionClickListener(this, about_exam_updates_list, 0));
            } else {
                // Both the exam id and the action name are sent as multipart request bodies.
                RequestBody requestbodyparam = RequestBody.create(MediaType.parse("multipart/form-data"), selected_exam_id);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "get_about_exam_url");
                api_interface.getAboutExamUrl(requestBody, requestbodyparam).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        if (response.isSuccessful()) {
                            Response responsemodal = ApiClient.getResponseModal(response.body());
                            if (responsemodal.getStatus()) {
                                Result result = responsemodal.getResult();
                                exam_detail_url = result.getData();
                                // The layout is shown only when the returned data is non-null;
                                // otherwise the button stays hidden and no URL is available to
                                // launchAboutExamDetail.
                                if(exam_detail_url != null){
                                    bottom_about_exam_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
                button_get_details.setOnClickListener(new MultiTargetClickListener(this, 3));
            }
        }catch (Exception e){
            // IllegalStateException, for example from requireContext when the fragment is no
            // longer attached, goes to the log under its own tag; other exceptions are printed.
            if(e instanceof IllegalStateException){
                Timber.tag("HomeFragmentCrash").e(e.getLocalizedMessage());
            } else {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only ever makes the quick-action and current-affair views visible; when the activity flag is
     * false they keep their layout visibility.
     */
    public void checkCurrentAffairVideoLecturesAndDailyNewsStatus(){
        if(this.mainDashboard.daily_news_and_current_affairs_availability){
            quick_actions_layout.setVisibility(View.VISIBLE);
            this.daily_news_quick_action.setVisibility(View.VISIBLE);
            this.current_affairs_quick_action.setVisibility(View.VISIBLE);
            this.current_affair_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page 1 of current affairs. The result's data string is a JSON object whose "data"
     * array holds rows of id, title, content and date; at most the first three rows are kept, so
     * 10 rows give 3 items. optString with a null fallback lets a row omit the content column,
     * where getString would throw. When no rows arrive, the list keeps its previous adapter and
     * visibility.
     */
    public void getCurrentaffair(int page_no) {
        api_client.getClient(false).create(ApiInterface.class).makeGetRequest("/api/v1/currentAffairs?action=get_all_current_affairs&page=1").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responsemodal = ApiClient.getResponseModal(response.body());
                try {
                    Timber.d("Response Attempted:  %s", response.body());
                    Result result = responsemodal.getResult();
                    String currentaffair = result.getData();
                    JSONObject page_object = new JSONObject(currentaffair);
                    JSONArray currentaffairarray = page_object.getJSONArray("data");
                    currentaffairModals = new ArrayList<CurrentaffairModals>();
                    for (int i = 0; i < currentaffairarray.length() && i < 3; i++) {
                        CurrentaffairModals currentaffairModal = new CurrentaffairModals();
                        JSONArray each_currentaffair_array = currentaffairarray.getJSONArray(i);
                        currentaffairModal.setId(each_currentaffair_array.getInt(0));
                        currentaffairModal.setTitle(each_currentaffair_array.getString(1));
                        currentaffairModal.setContent(each_currentaffair_array.optString(2, null));
                        currentaffairModal.setDate(each_currentaffair_array.getString(3));
                        currentaffairModals.add(currentaffairModal);
                    }
                    if (currentaffairModals.size() > 0) {
                        // A new adapter is attached on each load, and the vertical manager is
                        // reused; the loading flag and the adapter's loading state are cleared
                        // only after items are on screen.
                        currentaffairAdapter = new CurrentaffairAdapter(currentaffairModals, context);
                        recyclerView.setLayoutManager(linear_layout_manager);
                        recyclerView.setAdapter(currentaffairAdapter);
                        currentaffairAdapter.list = currentaffairModals;
                        currentaffairAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        is_loading = false;
                        currentaffairAdapter.stopLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Error Attempted: %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Advances to the next page with wraparound: with dots_count 4 and current_page 3, (3 + 1) % 4
     * gives 0. The runnable then reposts itself every delay_sec until onDestroyView removes it.
     */
    private final Runnable slide_runnable = new Runnable() {
        @Override
        public void run() {
            int next_page = (current_page + 1) % dots_count;
            slider_view_pager.setCurrentItem(next_page, true);
            current_page = next_page;
            handler.postDelayed(this, delay_sec);
        }
    };

    /**
     * Parses the L3 response with Gson into the static l3Obj and copies each entry's name and url
     * into fresh L3Obj items in l3datamodels, which was cleared first. The progress-count LiveData
     * for those items is observed with the view lifecycle, and each result goes to
     * handleTestProgressModel. The section is then revealed, the refresh spinner stopped and the
     * adapter notified. A null string leaves everything untouched, including the spinner, and any
     * parse error is printed.
     */
    public void getTestProgress(String l3model) {
        try {
            if(l3model!=null){
                Gson gson = new Gson();
                l3datamodels.clear();
                l3Obj = gson.fromJson(l3model, L3Obj.class);
                for (int i = 0; i < l3Obj.getL3().size(); i++) {
                    L3Obj progress_test = new L3Obj();
                    progress_test.setName(l3Obj.getL3().get(i).getName());
                    progress_test.setUrl(l3Obj.getL3().get(i).getUrl());
                    l3datamodels.add(progress_test);
                }
                TestPercentageCalculator.getInstance().getTestProgressCount(l3datamodels).observe(this.getViewLifecycleOwner(), model -> handleTestProgressModel(model));
                placeholder_progress_test_layout.setVisibility(View.GONE);
                test_progress_layout.setVisibility(View.VISIBLE);
                home_swipe_refresh.setRefreshing(false);
                l3TestProgrssAdapter.notifyDataSetChanged();
                // Three or fewer cards fit without scrolling, so both arrows are hidden; with four
                // or more, the scroll listener decides.
                if(l3datamodels.size() <= 3){
                    imageViewLeftArrow.setVisibility(View.INVISIBLE);
                    imageViewRightArrow.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tooltip is requested only after the loader has been set to GONE.
     */
    public void onLoaderHidden() {
        if(cl_mk_loader.getVisibility()==View.GONE){
            mainDashboard.callToToolTipAtMainDashboard();
        }
    }

    @Override
    public void onResume() {
        try {
            // The flag is reset before the reload, so one test submission triggers exactly one
            // refresh on return.
            if (PrefsHelper.getBoolean("is_test_submit")) {
                PrefsHelper.putBoolean("is_test_submit", false);
                refreshHomeFragmentComponents();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocaleHelper.onAttach(context);
        super.onResume();
    }

    /**
     * Releases what onCreateView set up: the "data_for_swipe" receiver, the slideshow's pending
     * posts and the static instance.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(ProgressPositionReciver);
        handler.removeCallbacks(slide_runnable);
        if (HomeFragment.instance == this) {
            HomeFragment.instance = null;
        }
        super.onDestroyView();
    }

    /**
     * Copies each slider item into an Offer_Pack_Details, with numeric ids stored as strings, and
     * collects them into the static offer_pack_details. One item shows a static card whose image
     * URL is the base URL plus the item's path; tapping it forwards the item to the shared slider
     * click handler. Two or more items build a ViewPager with one dot per page and start the timed
     * slideshow. Callers must pass at least one item, because an empty list would reach
     * image_view[0] on a zero-length array.
     */
    public void prepareSlider(ArrayList<SliderModal> data) {
        offer_pack_details = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Offer_Pack_Details details = new Offer_Pack_Details();
            details.setImage_url(data.get(i).getImage_url());
            details.setTarget_url(data.get(i).getTarget_url());
            details.setCoupan_code(data.get(i).getCoupan_code());
            details.setPackageId(String.valueOf(data.get(i).getPackageId()));
            details.setBookId(String.valueOf(data.get(i).getBookId()));
            details.setPiId(String.valueOf(data.get(i).getPiId()));
            details.setOffer_type(data.get(i).getOffer_type());
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_PARAM, details);
            PagerOfferAdapter pagerAddapter = new PagerOfferAdapter();
            pagerAddapter.setArguments(bundle);
            offer_pack_details.add(details);
        }
        if (data.size() == 1) {
            custome_card.setVisibility(View.VISIBLE);
            Glide.with(context).load(CommonMethods.getBaseUrl() + offer_pack_details.get(0).getImage_url()).into(custome_image);
            custome_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonMethods.homeSliderClickListener(data.get(0), context);
                }
            });
        } else {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(context, data);
            slider_view_pager.setAdapter(viewPagerAdapter);
            dots_count = viewPagerAdapter.getCount();
            ll_slider_dots.removeAllViews();
            image_view = new ImageView[dots_count];
            cv_slider_image_card.setVisibility(View.VISIBLE);
            ll_slider_dots.setVisibility(View.VISIBLE);
            for (int i = 0; i < dots_count; i++) {
                image_view[i] = new ImageView(context);
                image_view[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonactive_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, 8 on each side of every dot.
                params.setMargins(8, 0, 8, 0);
                ll_slider_dots.addView(image_view[i], params);
            }
            // The first dot starts out active to match page 0, before any page-change callback has
            // fired.
            image_view[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_dot));

            // Listeners are cleared first so that reloading the slider does not add a second
            // listener to the same pager.
            slider_view_pager.clearOnPageChangeListeners();
            slider_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Every dot is animated and reset to inactive, then only the selected one is
                    // set active; the slideshow restarts so a manual swipe gets a full delay
                    // before the next automatic advance.
                    for (int i = 0; i < dots_count; i++) {
                        animateIndicator(image_view[i], i == position); // animate on change
                        image_view[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonactive_dot));
                    }
                    image_view[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_dot));
                    current_page = position;
                    restartSlideShow();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            restartSlideShow();
        }
    }

    /**
     * Requests the offers for this app. When the L3_id string resource is empty, the request uses
     * level "2" with the fragment's exam id; otherwise it uses level "3" with that resource. A
     * non-empty result goes to prepareSlider. An empty result on a white-label build shows a
     * default banner in the static card. A false status or null body hides the slider card.
     */
    public void refreshSlider() {
        ArrayList<SliderModal> data = new ArrayList<>();
        // This local exam_id shadows the int field, which is why the field is read through
        // this.exam_id below.
        String exam_id;
        String level;
        // getString needs an attached context and throws IllegalStateException once the fragment
        // is detached.
        if (getString(R.string.L3_id).equals("")) {
            exam_id = String.valueOf(this.exam_id);
            level = "2";
        } else {
            exam_id = getString(R.string.L3_id);
            level = "3";
        }
        ApiInterface api_interface = api_client.getClient(false).create(ApiInterface.class);
        // TreeMap keeps the two form fields in sorted key order, exam_id before level.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("level", level);
        param.put("exam_id", String.valueOf(exam_id));
        api_interface.makePostRequestForm("/api/v2/android/single_app_offers", param).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Error : %s", t.getLocalizedMessage());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<String> call, final retrofit2.Response<String> response) {
                if (response.body() != null) {
                    try {
                        data.clear();
                        JSONObject rootobj = new JSONObject(response.body());
                        boolean is_true_or_false = rootobj.getBoolean("status");
                        if (is_true_or_false) {
                            JSONObject sliderobj = rootobj.getJSONObject("result");
                            JSONArray sliderarray = sliderobj.getJSONArray("data");

                            for (int i = 0; i < sliderarray.length(); i++) {
                                SliderModal sliderModal = new SliderModal();
                                // Each row has a JSON string at index 0 and, at indexes 1 to 4,
                                // the offer type, package id, book id and pi id. Each of these
                                // four is set only when its value is not "null", so a row with a
                                // book id of 7 and null package and pi ids sets only the book id.
                                JSONArray slider_item = sliderarray.getJSONArray(i);
                                String data_string = slider_item.getString(0);
                                JSONObject data_object = new JSONObject(data_string);
                                if (!String.valueOf(slider_item.get(2)).equalsIgnoreCase("null")) {
                                    sliderModal.setPackageId(slider_item.getInt(2));
                                }
                                if (!String.valueOf(slider_item.get(3)).equalsIgnoreCase("null")) {
                                    sliderModal.setBookId(slider_item.getInt(3));
                                }
                                if (!String.valueOf(slider_item.get(4)).equalsIgnoreCase("null")) {
                                    sliderModal.setPiId(slider_item.getInt(4));
                                }
                                if (!String.valueOf(slider_item.get(1)).equalsIgnoreCase("null")) {
                                    sliderModal.setOffer_type(slider_item.getInt(1));
                                }
                                if (data_object.has("target_url")) {
                                    sliderModal.setTarget_url(data_object.getString("target_url"));
                                }
                                if (data_object.has("coupon_code")) {
                                    sliderModal.setCoupan_code(data_object.getString("coupon_code"));
                                }
                                if (data_object.has("image_urls")) {
                                    // The second image URL in image_urls, index 1, is the one used
                                    // for the slide.
                                    sliderModal.setImage_url((data_object.getJSONArray("image_urls")).getString(1));
                                }
                                data.add(sliderModal);
                            }
                            if (data.size() > 0) {
                                prepareSlider(data);
                            } else {
                                if (CommonMethods.isWhiteLabelApp(context)) {
                                    cv_slider_image_card.setVisibility(View.GONE);
                                    custome_card.setVisibility(View.VISIBLE);
                                    Glide.with(context).load(CommonMethods.getBaseUrl() + "/static/images/android_app_default_banner.jpg").into(custome_image);
                                    custome_image.setScaleType(ImageView.ScaleType.FIT_XY);
                                    custome_image.setAdjustViewBounds(true);
                                }
                            }
                        } else {
                            cv_slider_image_card.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    cv_slider_image_card.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The slider loads only when an email is stored and CommonMethods.hideViewForEmail returns
     * false; current affairs and the L3 data load on every call. The same L3 data string is handed
     * first to getTestProgress and then to getQuizList. The refresh spinner is stopped here on a
     * null body or a failed call; on a body with data, getTestProgress stops it.
     */
    public void refreshHomeFragmentComponents() {
        if(PrefsHelper.getString("email",null) != null && !CommonMethods.hideViewForEmail()) {
            refreshSlider();
        }
        getCurrentaffair(1);
        ApiInterface client_interface = api_client.getClient(false).create(ApiInterface.class);
        client_interface.getL3(exam_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (response.body() != null) {
                    Response responsemodal = ApiClient.getResponseModal(response.body());
                    getTestProgress(responsemodal.getResult().getData());
                    getQuizList(responsemodal.getResult().getData());
                } else {
                    home_swipe_refresh.setRefreshing(false);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                home_swipe_refresh.setRefreshing(false);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A LinearSmoothScroller with SNAP_TO_START brings the target card to the left edge, so each
     * arrow tap moves the list exactly one card.
     */
    public void testProgressArrowsClick(LinearLayoutManager linearLayoutManager, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        linearLayoutManager.startSmoothScroll(smoothScroller);
    }
}
