/*
 * Binds the views of the fragment_home layout to typed, final fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout from
 * R.layout.fragment_home and passes its root to bind. bind finds each required view by id among
 * the views under that root and casts it to its expected type. It stops at the first id it cannot
 * find and throws, so a FragmentHomeBinding exists only when every lookup succeeded. The root
 * itself must be a SwipeRefreshLayout, and getRoot returns it.
 */
package com.app.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.education.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds references to one inflated layout tree and has no other state. Instances come only from
 * bind, directly or through inflate. A new inflation or a new bind call gives a new object; an
 * existing object is never pointed at other views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same object as homeSwipeRefresh, because
   * bind casts the view it was given and passes that view for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Every field of this kind is filled from a bind lookup that was checked against null first. A
   * caller can therefore use the fields without null checks, as long as the layout still declares
   * each id with the type cast here.
   */
  @NonNull
  public final LinearLayout bottomAboutExamLayout;

  @NonNull
  public final Button buttonGetDetails;

  @NonNull
  public final TextView currentAffair;

  @NonNull
  public final LinearLayout currentAffairLayout;

  @NonNull
  public final RecyclerView currentAffairlist;

  @NonNull
  public final CardView customeCard;

  @NonNull
  public final ImageView customeImage;

  @NonNull
  public final CardView cvCurrentAffairs;

  @NonNull
  public final CardView cvDailyNews;

  @NonNull
  public final LinearLayout ebookCourseProgressLayout;

  @NonNull
  public final RecyclerView ebookCourseProgressList;

  @NonNull
  public final TextView examNameTvAbout;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it and getRoot() return the same
   * instance.
   */
  @NonNull
  public final SwipeRefreshLayout homeSwipeRefresh;

  @NonNull
  public final ImageView ivCurrentAffairs;

  @NonNull
  public final ImageView ivDailyNews;

  @NonNull
  public final LinearLayout latestQuizLayout;

  @NonNull
  public final LinearLayout llSliderDots;

  @NonNull
  public final NestedScrollView nestedscrollview;

  /**
   * Declared with the shimmer library type rather than a plain ViewGroup, so callers can reach
   * that class's methods without casting. This requires the layout to use that class for the id,
   * or the cast in bind fails.
   */
  @NonNull
  public final ShimmerFrameLayout placeholderProgressTestLayout;

  @NonNull
  public final ShimmerFrameLayout placeholderQuizLayout;

  @NonNull
  public final ConstraintLayout quickActionsLayout;

  @NonNull
  public final RecyclerView quizList;

  @NonNull
  public final ImageView scrollArrowLeft;

  @NonNull
  public final ImageView scrollArrowRight;

  /**
   * A different view from nestedscrollview: this one is looked up under R.id.scroll_view and typed
   * as a horizontal scroller, while nestedscrollview comes from R.id.nestedscrollview.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final CardView sliderImageCard;

  /**
   * Typed as the androidx ViewPager. If the layout puts a different pager class under
   * R.id.slider_view_pager, bind's cast throws ClassCastException instead of reporting a missing
   * view.
   */
  @NonNull
  public final ViewPager sliderViewPager;

  @NonNull
  public final LinearLayout testProgressLayout;

  @NonNull
  public final RecyclerView testProgressList;

  @NonNull
  public final TextView tvAboutExam;

  @NonNull
  public final TextView tvCurrentAffairsDescription;

  @NonNull
  public final TextView tvDescriptionCurrentAffairs;

  @NonNull
  public final TextView tvDescriptionDailyNews;

  @NonNull
  public final TextView tvEbookCourseDescription;

  @NonNull
  public final TextView tvEbookCourseHeading;

  @NonNull
  public final TextView tvHeadingCurrentAffairDailyNews;

  @NonNull
  public final TextView tvHeadingCurrentAffairs;

  @NonNull
  public final TextView tvHeadingDailyNews;

  @NonNull
  public final TextView tvLatestQuiz;

  @NonNull
  public final TextView tvLatestQuizDescription;

  @NonNull
  public final TextView tvTestSeries;

  @NonNull
  public final TextView tvTestSeriesDescription;

  @NonNull
  public final TextView tvVideoCourseDescription;

  @NonNull
  public final TextView tvVideoCourseHeading;

  @NonNull
  public final TextView tvViewAllLatestQuiz;

  @NonNull
  public final LinearLayout videoCourseProgressLayout;

  @NonNull
  public final RecyclerView videoCourseProgressList;

  @NonNull
  public final TextView viewallCurrentAffair;

  @NonNull
  public final TextView viewallQuiz;

  /**
   * Private, so bind is the only caller. It stores each argument as given and checks nothing,
   * because bind has already rejected every null. The parameter order must match the positional
   * call at the end of bind; swapping two parameters of the same type, such as two TextViews,
   * would still compile but would bind the wrong views.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout bottomAboutExamLayout, @NonNull Button buttonGetDetails,
      @NonNull TextView currentAffair, @NonNull LinearLayout currentAffairLayout,
      @NonNull RecyclerView currentAffairlist, @NonNull CardView customeCard,
      @NonNull ImageView customeImage, @NonNull CardView cvCurrentAffairs,
      @NonNull CardView cvDailyNews, @NonNull LinearLayout ebookCourseProgressLayout,
      @NonNull RecyclerView ebookCourseProgressList, @NonNull TextView examNameTvAbout,
      @NonNull SwipeRefreshLayout homeSwipeRefresh, @NonNull ImageView ivCurrentAffairs,
      @NonNull ImageView ivDailyNews, @NonNull LinearLayout latestQuizLayout,
      @NonNull LinearLayout llSliderDots, @NonNull NestedScrollView nestedscrollview,
      @NonNull ShimmerFrameLayout placeholderProgressTestLayout,
      @NonNull ShimmerFrameLayout placeholderQuizLayout,
      @NonNull ConstraintLayout quickActionsLayout, @NonNull RecyclerView quizList,
      @NonNull ImageView scrollArrowLeft, @NonNull ImageView scrollArrowRight,
      @NonNull HorizontalScrollView scrollView, @NonNull CardView sliderImageCard,
      @NonNull ViewPager sliderViewPager, @NonNull LinearLayout testProgressLayout,
      @NonNull RecyclerView testProgressList, @NonNull TextView tvAboutExam,
      @NonNull TextView tvCurrentAffairsDescription, @NonNull TextView tvDescriptionCurrentAffairs,
      @NonNull TextView tvDescriptionDailyNews, @NonNull TextView tvEbookCourseDescription,
      @NonNull TextView tvEbookCourseHeading,
      @NonNull TextView tvHeadingCurrentAffairDailyNews, @NonNull TextView tvHeadingCurrentAffairs,
      @NonNull TextView tvHeadingDailyNews, @NonNull TextView tvLatestQuiz,
      @NonNull TextView tvLatestQuizDescription, @NonNull TextView tvTestSeries,
      @NonNull TextView tvTestSeriesDescription, @NonNull TextView tvVideoCourseDescription,
      @NonNull TextView tvVideoCourseHeading, @NonNull TextView tvViewAllLatestQuiz,
      @NonNull LinearLayout videoCourseProgressLayout,
      @NonNull RecyclerView videoCourseProgressList, @NonNull TextView viewallCurrentAffair,
      @NonNull TextView viewallQuiz) {
    this.rootView = rootView;
    this.bottomAboutExamLayout = bottomAboutExamLayout;
    this.buttonGetDetails = buttonGetDetails;
    this.currentAffair = currentAffair;
    this.currentAffairLayout = currentAffairLayout;
    this.currentAffairlist = currentAffairlist;
    this.customeCard = customeCard;
    this.customeImage = customeImage;
    this.cvCurrentAffairs = cvCurrentAffairs;
    this.cvDailyNews = cvDailyNews;
    this.ebookCourseProgressLayout = ebookCourseProgressLayout;
    this.ebookCourseProgressList = ebookCourseProgressList;
    this.examNameTvAbout = examNameTvAbout;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.ivCurrentAffairs = ivCurrentAffairs;
    this.ivDailyNews = ivDailyNews;
    this.latestQuizLayout = latestQuizLayout;
    this.llSliderDots = llSliderDots;
    this.nestedscrollview = nestedscrollview;
    this.placeholderProgressTestLayout = placeholderProgressTestLayout;
    this.placeholderQuizLayout = placeholderQuizLayout;
    this.quickActionsLayout = quickActionsLayout;
    this.quizList = quizList;
    this.scrollArrowLeft = scrollArrowLeft;
    this.scrollArrowRight = scrollArrowRight;
    this.scrollView = scrollView;
    this.sliderImageCard = sliderImageCard;
    this.sliderViewPager = sliderViewPager;
    this.testProgressLayout = testProgressLayout;
    this.testProgressList = testProgressList;
    this.tvAboutExam = tvAboutExam;
    this.tvCurrentAffairsDescription = tvCurrentAffairsDescription;
    this.tvDescriptionCurrentAffairs = tvDescriptionCurrentAffairs;
    this.tvDescriptionDailyNews = tvDescriptionDailyNews;
    this.tvEbookCourseDescription = tvEbookCourseDescription;
    this.tvEbookCourseHeading = tvEbookCourseHeading;
    this.tvHeadingCurrentAffairDailyNews = tvHeadingCurrentAffairDailyNews;
    this.tvHeadingCurrentAffairs = tvHeadingCurrentAffairs;
    this.tvHeadingDailyNews = tvHeadingDailyNews;
    this.tvLatestQuiz = tvLatestQuiz;
    this.tvLatestQuizDescription = tvLatestQuizDescription;
    this.tvTestSeries = tvTestSeries;
    this.tvTestSeriesDescription = tvTestSeriesDescription;
    this.tvVideoCourseDescription = tvVideoCourseDescription;
    this.tvVideoCourseHeading = tvVideoCourseHeading;
    this.tvViewAllLatestQuiz = tvViewAllLatestQuiz;
    this.videoCourseProgressLayout = videoCourseProgressLayout;
    this.videoCourseProgressList = videoCourseProgressList;
    this.viewallCurrentAffair = viewallCurrentAffair;
    this.viewallQuiz = viewallQuiz;
  }

  /**
   * Returns the SwipeRefreshLayout given to bind, narrowing the ViewBinding return type so callers
   * get the concrete root type without casting.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The inflated root therefore gets no
   * layout params from a container and is not added to one; the caller must attach it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, the inflater can build the root's layout params for that container
   * type even though attaching is done separately here. If attachToParent is true, parent must not
   * be null.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent says. With true, the inflater would
    // return the parent instead of the layout's root, and bind would then run against the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching happens here, before bind. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root has already been added to the
    // parent when attachToParent was true, and no binding object is returned.
    return bind(root);
  }

  /**
   * Works on any view tree that matches fragment_home, including one the caller inflated itself.
   * Each lookup assigns id first and then checks the result, so id always holds the id of the last
   * lookup attempted. A null result leaves the labeled block and the code reaches the throw with
   * that id; reaching the return means every lookup found its view.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A labeled block rather than a loop. Any break jumps to the statements after the block, and
    // the only way out without breaking is the return, so the throw runs only for a failed lookup.
    missingId: {
      // The lookups run in a fixed order, and only the first failure is reported. For example, if
      // both quiz_list and viewall_quiz are absent, the exception names quiz_list, and
      // viewall_quiz is never tried.
      id = R.id.bottom_about_exam_layout;
      // The cast is separate from the null check. A view that exists under this id but has a type
      // other than LinearLayout causes a ClassCastException rather than the missing-view message.
      LinearLayout bottomAboutExamLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomAboutExamLayout == null) {
        break missingId;
      }

      id = R.id.button_get_details;
      Button buttonGetDetails = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonGetDetails == null) {
        break missingId;
      }

      id = R.id.current_affair;
      TextView currentAffair = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentAffair == null) {
        break missingId;
      }

      id = R.id.current_affair_layout;
      LinearLayout currentAffairLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentAffairLayout == null) {
        break missingId;
      }

      id = R.id.current_affairlist;
      RecyclerView currentAffairlist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (currentAffairlist == null) {
        break missingId;
      }

      id = R.id.custome_card;
      CardView customeCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (customeCard == null) {
        break missingId;
      }

      id = R.id.custome_image;
      ImageView customeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customeImage == null) {
        break missingId;
      }

      id = R.id.cv_current_affairs;
      CardView cvCurrentAffairs = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentAffairs == null) {
        break missingId;
      }

      id = R.id.cv_daily_news;
      CardView cvDailyNews = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvDailyNews == null) {
        break missingId;
      }

      id = R.id.ebook_course_progress_layout;
      LinearLayout ebookCourseProgressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ebookCourseProgressLayout == null) {
        break missingId;
      }

      id = R.id.ebook_course_progress_list;
      RecyclerView ebookCourseProgressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ebookCourseProgressList == null) {
        break missingId;
      }

      id = R.id.exam_name_tv_about;
      TextView examNameTvAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (examNameTvAbout == null) {
        break missingId;
      }

      // Uses the argument itself rather than a lookup, which is why id is not reassigned here. If
      // rootView is not a SwipeRefreshLayout, this cast throws ClassCastException even when every
      // child id is present.
      SwipeRefreshLayout homeSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.iv_current_affairs;
      ImageView ivCurrentAffairs = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentAffairs == null) {
        break missingId;
      }

      id = R.id.iv_daily_news;
      ImageView ivDailyNews = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDailyNews == null) {
        break missingId;
      }

      id = R.id.latest_quiz_layout;
      LinearLayout latestQuizLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (latestQuizLayout == null) {
        break missingId;
      }

      id = R.id.ll_slider_dots;
      LinearLayout llSliderDots = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSliderDots == null) {
        break missingId;
      }

      id = R.id.nestedscrollview;
      NestedScrollView nestedscrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollview == null) {
        break missingId;
      }

      id = R.id.placeholder_progress_test_layout;
      ShimmerFrameLayout placeholderProgressTestLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeholderProgressTestLayout == null) {
        break missingId;
      }

      id = R.id.placeholder_quiz_layout;
      ShimmerFrameLayout placeholderQuizLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeholderQuizLayout == null) {
        break missingId;
      }

      id = R.id.quick_actions_layout;
      ConstraintLayout quickActionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quickActionsLayout == null) {
        break missingId;
      }

      id = R.id.quiz_list;
      RecyclerView quizList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (quizList == null) {
        break missingId;
      }

      id = R.id.scroll_arrow_left;
      ImageView scrollArrowLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scrollArrowLeft == null) {
        break missingId;
      }

      id = R.id.scroll_arrow_right;
      ImageView scrollArrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scrollArrowRight == null) {
        break missingId;
      }

      // Looked up separately from nestedscrollview under its own id. Both must be present under
      // the root for bind to succeed.
      id = R.id.scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slider_image_card;
      CardView sliderImageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (sliderImageCard == null) {
        break missingId;
      }

      id = R.id.slider_view_pager;
      ViewPager sliderViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (sliderViewPager == null) {
        break missingId;
      }

      id = R.id.test_progress_layout;
      LinearLayout testProgressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (testProgressLayout == null) {
        break missingId;
      }

      id = R.id.test_progress_list;
      RecyclerView testProgressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (testProgressList == null) {
        break missingId;
      }

      id = R.id.tv_about_exam;
      TextView tvAboutExam = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAboutExam == null) {
        break missingId;
      }

      id = R.id.tv_current_affairs_description;
      TextView tvCurrentAffairsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAffairsDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_current_affairs;
      TextView tvDescriptionCurrentAffairs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCurrentAffairs == null) {
        break missingId;
      }

      id = R.id.tv_description_daily_news;
      TextView tvDescriptionDailyNews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDailyNews == null) {
        break missingId;
      }

      id = R.id.tv_ebook_course_description;
      TextView tvEbookCourseDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEbookCourseDescription == null) {
        break missingId;
      }

      id = R.id.tv_ebook_course_heading;
      TextView tvEbookCourseHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEbookCourseHeading == null) {
        break missingId;
      }

      id = R.id.tv_heading_current_affair_daily_news;
      TextView tvHeadingCurrentAffairDailyNews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingCurrentAffairDailyNews == null) {
        break missingId;
      }

      id = R.id.tv_heading_current_affairs;
      TextView tvHeadingCurrentAffairs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingCurrentAffairs == null) {
        break missingId;
      }

      id = R.id.tv_heading_daily_news;
      TextView tvHeadingDailyNews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingDailyNews == null) {
        break missingId;
      }

      id = R.id.tv_latest_quiz;
      TextView tvLatestQuiz = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLatestQuiz == null) {
        break missingId;
      }

      id = R.id.tv_latest_quiz_description;
      TextView tvLatestQuizDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLatestQuizDescription == null) {
        break missingId;
      }

      id = R.id.tv_test_series;
      TextView tvTestSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTestSeries == null) {
        break missingId;
      }

      id = R.id.tv_test_series_description;
      TextView tvTestSeriesDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTestSeriesDescription == null) {
        break missingId;
      }

      id = R.id.tv_video_course_description;
      TextView tvVideoCourseDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCourseDescription == null) {
        break missingId;
      }

      id = R.id.tv_video_course_heading;
      TextView tvVideoCourseHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCourseHeading == null) {
        break missingId;
      }

      id = R.id.tv_view_all_latest_quiz;
      TextView tvViewAllLatestQuiz = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllLatestQuiz == null) {
        break missingId;
      }

      id = R.id.video_course_progress_layout;
      LinearLayout videoCourseProgressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoCourseProgressLayout == null) {
        break missingId;
      }

      id = R.id.video_course_progress_list;
      RecyclerView videoCourseProgressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (videoCourseProgressList == null) {
        break missingId;
      }

      id = R.id.viewall_current_affair;
      TextView viewallCurrentAffair = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewallCurrentAffair == null) {
        break missingId;
      }

      // The last lookup. After it succeeds, id is no longer used, because the return that follows
      // leaves the method.
      id = R.id.viewall_quiz;
      TextView viewallQuiz = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewallQuiz == null) {
        break missingId;
      }

      // Arguments are passed by position and must follow the constructor's parameter order. The
      // root is cast again here, and that same object is also passed as homeSwipeRefresh.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, bottomAboutExamLayout,
          buttonGetDetails, currentAffair, currentAffairLayout, currentAffairlist, customeCard,
          customeImage, cvCurrentAffairs, cvDailyNews, ebookCourseProgressLayout,
          ebookCourseProgressList, examNameTvAbout, homeSwipeRefresh, ivCurrentAffairs, ivDailyNews,
          latestQuizLayout, llSliderDots, nestedscrollview, placeholderProgressTestLayout,
          placeholderQuizLayout, quickActionsLayout, quizList, scrollArrowLeft, scrollArrowRight,
          scrollView, sliderImageCard, sliderViewPager, testProgressLayout, testProgressList,
          tvAboutExam, tvCurrentAffairsDescription, tvDescriptionCurrentAffairs,
          tvDescriptionDailyNews, tvEbookCourseDescription, tvEbookCourseHeading,
          tvHeadingCurrentAffairDailyNews, tvHeadingCurrentAffairs, tvHeadingDailyNews,
          tvLatestQuiz, tvLatestQuizDescription, tvTestSeries, tvTestSeriesDescription,
          tvVideoCourseDescription, tvVideoCourseHeading, tvViewAllLatestQuiz,
          videoCourseProgressLayout, videoCourseProgressList, viewallCurrentAffair, viewallQuiz);
    }
    // Turns the integer id of the failed lookup into its resource name, so the message names the
    // view. For example, if latest_quiz_layout is absent, id still holds R.id.latest_quiz_layout
    // from the assignment just before the failed lookup, and that id's name is looked up here.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view to the caller, and the resource name is
    // appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
