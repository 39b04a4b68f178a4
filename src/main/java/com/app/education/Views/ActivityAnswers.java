/*
 * Shows a finished test's answers section by section. Each section with a score entry in the
 * intent's ScoreCard gets an AnswersFragment page in a pager. The next and previous buttons and a
 * bottom-sheet grid of question numbers act on whichever fragment sits at current_section, which
 * the page-change listener keeps in step with the pager. onCreate reads the intent, starts a
 * report request for main_id that may open a rating dialog, applies theme colors and then builds
 * the pager. The grid fills when updateBottomCard is handed items, and tapping a number jumps the
 * current fragment to that question and toggles the sheet.
 */
package com.app.education.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.AnswersBottomSheetAdapter;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Adapter.ThemeColorHelper;
import com.app.education.CustomDialogs.ProgressDialog;
import com.app.education.CustomViews.NonSwipeableViewPager;
import com.app.education.Fragments.AnswersFragment;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.AnswerGridItemModal;
import com.app.education.Modals.Response;
import com.app.education.Modals.ScoreCard;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import com.facebook.FacebookSdk;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;
import prefs.PrefsHelper;
import com.facebook.appevents.AppEventsLogger;

public class ActivityAnswers extends EduGorillaBaseAppCompatActivity {
  /**
   * Built from layoutBottomSheet in onCreate; toggleBottomSheet reads and sets its state, so it
   * must not be called before onCreate reaches that point.
   */
  public BottomSheetBehavior sheetBehavior;
  @BindView(R.id.viewpager) public NonSwipeableViewPager viewPager;
  @BindView(R.id.tabs) public TabLayout tabs;
  @BindView(R.id.bottom_sheet) public ScrollView layoutBottomSheet;
  @BindView(R.id.btn_next) public Button next;
  @BindView(R.id.btn_previous) public Button previous;
  @BindView(R.id.switch_bottom_sheet) public TextView switch_bottom_sheet;
  @BindView(R.id.recyclerview_bottom) public RecyclerView recyclerview_bottom;
  @BindView(R.id.title_page) public TextView page_title;
  private Context context;
  @BindView(R.id.iv_close) public ImageView close;
  private ScoreCard scoreCard;
  /**
   * Defaults to 0 when the extra is absent and is handed to every AnswersFragment, while main_id
   * is the report id sent to getReport.
   */
  private int id;
  private int main_id;
  /**
   * Indexes answersFragments and the adapter, not the ScoreCard's section names, since sections
   * without a score entry get no page; only onPageSelected updates it.
   */
  private int current_section = 0;
  /**
   * Same order as the adapter's pages, because setupViewPager appends to both together.
   * Each entry becomes the instance the pager shows once it instantiates that page.
   */
  private ArrayList<AnswersFragment> answersFragments;
  /**
   * Kept so onDestroy can cancel the report request if it is still pending.
   */
  private Call<String> call;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_answers);
    SharedPreferences prefs =
        getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
    String fb_app_id = prefs.getString("fb_app_id", null);
    // Analytics runs only when an app id was stored, and any failure from the SDK is logged
    // without stopping the screen from opening.
    if (fb_app_id != null) {
      try {
        FacebookSdk.setApplicationId(fb_app_id);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        AppEventsLogger.newLogger(getApplication().getApplicationContext()).logEvent("View Answers");
      } catch (Exception e) {
        Timber.e("Error in facebook analytics : %s", e.toString());
      }
    }
    // Must come before the page_title, close and tabs uses below, since those fields are only
    // filled here.
    ButterKnife.bind(this, getWindow().getDecorView());
    if (getIntent().getStringExtra("exam_name") != null) {
      page_title.setText(getIntent().getStringExtra("exam_name"));
    }
    context = this;

    // Required: setupViewPager dereferences scoreCard, so a launch without the "data" extra fails
    // with a NullPointerException.
    scoreCard = (ScoreCard) getIntent().getSerializableExtra("data");
    id = getIntent().getIntExtra("id", 0);
    main_id = getIntent().getIntExtra("main_id", 0);
    // The request runs asynchronously, and its result only decides whether to show the rating
    // dialog; it does not feed the pager.
    getData(main_id);
    setImageDynamicColor();
    close.setOnClickListener(new MenuClickRouter(this, 2));

    answersFragments = new ArrayList<>();
    viewPager = findViewById(R.id.viewpager);
    // Swiping between sections is disabled; navigation happens through the buttons
    viewPager.setOnTouchListener(TouchListenerRouter.ACTIVITY_ANSWERS_TOUCH);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {}

      @Override
      public void onPageSelected(int i) {
        current_section = i;
      }

      @Override
      public void onPageScrollStateChanged(int i) {}
    });
    // Linked before the adapter exists; TabLayout picks up the adapter set in setupViewPager and
    // then shows one tab per page title.
    tabs.setupWithViewPager(viewPager);

    setupViewPager(viewPager);

    sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
    switch_bottom_sheet.setCompoundDrawablesWithIntrinsicBounds(null,
        getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp),
        null, null);
    // Keeps the arrow icon right when the sheet is dragged open or shut by hand, not only through
    // toggleBottomSheet; the other states leave the icon as it is.
    sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(
          View bottomSheet, int newState) {
        switch (newState) {
          case BottomSheetBehavior.STATE_HIDDEN:
            break;
          case BottomSheetBehavior.STATE_EXPANDED: {
            switch_bottom_sheet.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp), null, null);
          }
          break;
          case BottomSheetBehavior.STATE_COLLAPSED: {
            switch_bottom_sheet.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp), null, null);
          }
          break;
          case BottomSheetBehavior.STATE_DRAGGING:
            break;
          case BottomSheetBehavior.STATE_SETTLING:
            break;
        }
      }

      @Override
      public void onSlide(View bottomSheet, float slideOffset) {
      }
    });
  }

  public void toggleBottomSheet() {
    // Any state other than expanded, including collapsed, hidden, dragging or settling, opens the
    // sheet.
    if (sheetBehavior.getState()
        != BottomSheetBehavior.STATE_EXPANDED) {
      sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      try {
        // Refreshes the open section's data as the grid is shown; an empty list or a failing
        // fragment is only logged, so the sheet still opens.
        answersFragments.get(current_section).updateData();
      } catch (Exception e) {
        e.printStackTrace();
      }
      switch_bottom_sheet.setCompoundDrawablesWithIntrinsicBounds(null,
          getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp), null, null);
    } else {
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      switch_bottom_sheet.setCompoundDrawablesWithIntrinsicBounds(null,
          getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp), null, null);
    }
  }

  private void getData(int rid) {
    call = ApiServiceFactory.create(false, ApiInterface.class).getReport(rid);
    call.enqueue(new Callback<String>() {
      @Override
      public void onResponse(Call<String> call, retrofit2.Response<String> response) {
        // A null result is skipped quietly; malformed JSON or missing test_details or rid keys end
        // in the JSONException handler with no dialog.
        Response responseModal = ApiClient.getResponseModal(response.body());
        try {
          if (responseModal.getResult() != null) {
            JSONObject object = new JSONObject(responseModal.getResult().getData());
            // Ask for a rating when the test has not been rated yet
            if (object.getJSONObject("test_details").isNull("rating")
                || object.getJSONObject("test_details").getInt("rating") == 0) {
              // The rating dialog gets the rid read from the response rather than main_id.
              int rid = object.getJSONObject("test_details").getInt("rid");
              new ProgressDialog(context, rid).initExamRating();
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<String> call, Throwable t) {
        Timber.e("ERROR: %S", t.getLocalizedMessage());
      }
    });
  }

  /**
   * Each theme color is applied only when PrefsHelper holds its key; otherwise the layout's colors
   * stay.
   */
  private void setImageDynamicColor() {
    CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
    if (PrefsHelper.contains("app_btn_background_color")) {
      ResourceHelpers.setTintFromColor("app_btn_background_color", next);
    }
    if (PrefsHelper.contains("btn_text_color")) {
      ThemeColorHelper.applyTextColor("btn_text_color", next);
    }
    if (PrefsHelper.contains("heading_text_color")) {
      ThemeColorHelper.applyTextColor("heading_text_color", page_title);
    }
  }

  /**
   * Must run after answersFragments is created, because it appends to it. For example, sections
   * [A, B, C] where B has no score entry give pages A and C, so page 1 and answersFragments.get(1)
   * are both C.
   */
  private void setupViewPager(ViewPager viewPager) {
    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
    ArrayList<String> section_name = scoreCard.getSection_name();

    for (int i = 0; i < section_name.size(); i++) {
      // Sections missing from the score list are skipped in both lists at once, keeping
      // answersFragments and the adapter the same size and order.
      if (scoreCard.getScoreList().get(section_name.get(i)) != null) {
        AnswersFragment fragment = AnswersFragment.newInstance(scoreCard.getRid(),
            scoreCard.getScoreList().get(section_name.get(i)).getSid(),
            scoreCard.getSection_name().get(i), id);
        answersFragments.add(fragment);
        adapter.addFrag(fragment, section_name.get(i));
      }
    }
    viewPager.setAdapter(adapter);

    // The button listeners are attached only here, after the pages exist.
    next.setOnClickListener(new ToolbarClickRouter(this, 3));
    previous.setOnClickListener(new MultiViewClickListener(this, 1));
  }

  public static void onCloseClick(ActivityAnswers activity, View view) {
    activity.finish();
  }

  /**
   * Grid numbers are 1-based and gotoQuestion takes a 0-based index, so item 5 goes to index 4;
   * the sheet is then toggled, which collapses it when open. Any failure, including no page at
   * current_section, shows the network_failed toast and closes the screen.
   */
  public static void onGridItemClick(ActivityAnswers activity, AnswerGridItemModal item) {
    try {
      activity.answersFragments.get(activity.current_section).gotoQuestion(item.getNumber() - 1);
      activity.toggleBottomSheet();
    } catch (Exception exception) {
      Toast.makeText(activity.context, activity.getResources().getString(R.string.network_failed),
          Toast.LENGTH_LONG).show();
      activity.finish();
    }
  }

  public static void onSwitchSheetClick(ActivityAnswers activity, View view) {
    activity.toggleBottomSheet();
  }

  /**
   * Failures such as no page at current_section are only logged, so the tap simply does nothing.
   */
  public static void onNextClick(ActivityAnswers activity, View view) {
    try {
      activity.answersFragments.get(activity.current_section).nextQuestion();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns true for every event, so any view it handles treats each touch as consumed.
   */
  public static boolean consumeTouch(View view, MotionEvent event) {
    return true;
  }

  public static void onPreviousClick(ActivityAnswers activity, View view) {
    try {
      activity.answersFragments.get(activity.current_section).previousQueston();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling keeps a late response from opening the rating dialog for a finished screen; call
    // is null only if onCreate never reached getData.
    if (call != null) {
      call.cancel();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  /**
   * Builds a fresh adapter on each call instead of updating the old one, laid out five per row, so
   * 12 items give rows of 5, 5 and 2. The sheet's toggle listener is set here, so the switch does
   * nothing until the first call.
   */
  public void updateBottomCard(ArrayList<AnswerGridItemModal> item) {
    RecyclerView.Adapter<AnswersBottomSheetAdapter.AnswersBottomSheetViewHolder> adapter_bottomShet =
        new AnswersBottomSheetAdapter(item, context, new SearchCallbacks(this));
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
    recyclerview_bottom.setLayoutManager(gridLayoutManager);
    recyclerview_bottom.setAdapter(adapter_bottomShet);
    adapter_bottomShet.notifyDataSetChanged();
    switch_bottom_sheet.setOnClickListener(new ActivityClickRouter(this, 2));
  }

  public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * addFrag grows both lists together, so a page's fragment and its tab title share an index.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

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
    public Object instantiateItem(ViewGroup container, int position) {
      // The base class may return a fragment restored by the FragmentManager instead of the one
      // built in setupViewPager; storing it keeps button and grid actions aimed at the page on
      // screen. The cast holds because setupViewPager only adds AnswersFragment pages.
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      answersFragments.set(position, (AnswersFragment) fragment);
      return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mFragmentTitleList.get(position);
    }

    @Override
    public Parcelable saveState() {
      // The base result can be null when there is nothing to save; the NullPointerException that
      // follows is caught and the base result is returned unchanged.
      Bundle bundle = null;
      try {
        bundle = (Bundle) super.saveState();
        // Drop the saved fragment states to keep the saved bundle small
        bundle.putParcelableArray("states", null);
      } catch (Exception e) {
        e.printStackTrace();
        return super.saveState();
      }
      return bundle;
    }
  }
}
