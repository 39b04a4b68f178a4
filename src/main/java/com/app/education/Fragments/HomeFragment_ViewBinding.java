/*
 * Finds each home-screen view in an inflated layout and stores it in the matching field of a
 * HomeFragment, then clears those fields again. The constructor does every lookup at once, each by
 * id and expected class. A layout without one of these ids, or with a view of another class under
 * that id, therefore fails when the binding is built, not later when the field is first used.
 * unbind is the counterpart and may run only once per binding. After it runs, every field the
 * constructor set on the fragment is null.
 */
package com.app.education.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the HomeFragment views of fragment_home. findRequiredViewAsType throws if an id is absent
 * from the inflated layout.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled. It becomes null in unbind, which is how a second
     * unbind is detected.
     */
    private HomeFragment target;

    /**
     * source is the root of the inflated layout, and every id below is searched under it. Keeping
     * target lets unbind later clear the same fragment that was filled here.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // The third argument names the field only for the error message, so a failed lookup
        // reports the field as well as the id.
        target.home_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh, "field 'home_swipe_refresh'", SwipeRefreshLayout.class);
        target.iv_daily_news = Utils.findRequiredViewAsType(source, R.id.iv_daily_news, "field 'iv_daily_news'", ImageView.class);
        target.tv_daily_news = Utils.findRequiredViewAsType(source, R.id.tv_daily_news, "field 'tv_daily_news'", TextView.class);
        // The id is current_affairs while the field is current_affair. Ids and fields do not
        // always share a name, so a rename in the layout must be matched here by id, not by field
        // name.
        target.current_affair = Utils.findRequiredViewAsType(source, R.id.current_affairs, "field 'current_affair'", TextView.class);
        target.tv_heading_current_affair_daily_news = Utils.findRequiredViewAsType(source, R.id.tv_heading_current_affair_daily_news, "field 'tv_heading_current_affair_daily_news'", TextView.class);
        // Both quick-action entries are CardViews, so the fragment's fields for them must be
        // CardView or a supertype of it.
        target.current_affairs_quick_action = Utils.findRequiredViewAsType(source, R.id.current_affairs_quick_action, "field 'current_affairs_quick_action'", CardView.class);
        target.daily_news_quick_action = Utils.findRequiredViewAsType(source, R.id.daily_news_quick_action, "field 'daily_news_quick_action'", CardView.class);
        // The capitalised id RecyclerView is bound to recyclerView. test_progress_list and
        // quiz_list are two further, separate RecyclerViews.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.current_affair_layout = Utils.findRequiredViewAsType(source, R.id.current_affair_layout, "field 'current_affair_layout'", LinearLayout.class);
        target.click_current_affair = Utils.findRequiredViewAsType(source, R.id.click_current_affair, "field 'click_current_affair'", ImageView.class);
        // The view under this id must be a Button; a plain TextView there would fail the type
        // check.
        target.button_get_details = Utils.findRequiredViewAsType(source, R.id.button_get_details, "field 'button_get_details'", Button.class);
        target.exam_name_tv_about = Utils.findRequiredViewAsType(source, R.id.exam_name_tv_about, "field 'exam_name_tv_about'", TextView.class);
        target.bottom_about_exam_layout = Utils.findRequiredViewAsType(source, R.id.bottom_about_exam_layout, "field 'bottom_about_exam_layout'", LinearLayout.class);
        target.custome_card = Utils.findRequiredViewAsType(source, R.id.custome_card, "field 'custome_card'", CardView.class);
        target.custome_image = Utils.findRequiredViewAsType(source, R.id.custome_image, "field 'custome_image'", ImageView.class);
        target.tv_about_exam = Utils.findRequiredViewAsType(source, R.id.tv_about_exam, "field 'tv_about_exam'", TextView.class);
        target.test_progress_list = Utils.findRequiredViewAsType(source, R.id.test_progress_list, "field 'test_progress_list'", RecyclerView.class);
        target.test_progress_layout = Utils.findRequiredViewAsType(source, R.id.test_progress_layout, "field 'test_progress_layout'", LinearLayout.class);
        // Both placeholder views are ShimmerFrameLayouts, and each lookup casts to the class given
        // last. A layout that swaps in another container type fails here.
        target.placeholder_progress_test_layout = Utils.findRequiredViewAsType(source, R.id.placeholder_progress_test_layout, "field 'placeholder_progress_test_layout'", ShimmerFrameLayout.class);
        // The arrow ids are capitalised in the layout (ImageViewRightArrow, ImageViewLeftArrow)
        // while the fields start lower-case.
        target.imageViewRightArrow = Utils.findRequiredViewAsType(source, R.id.ImageViewRightArrow, "field 'imageViewRightArrow'", ImageView.class);
        target.imageViewLeftArrow = Utils.findRequiredViewAsType(source, R.id.ImageViewLeftArrow, "field 'imageViewLeftArrow'", ImageView.class);
        target.latest_quiz_layout = Utils.findRequiredViewAsType(source, R.id.latest_quiz_layout, "field 'latest_quiz_layout'", LinearLayout.class);
        target.quiz_list = Utils.findRequiredViewAsType(source, R.id.quiz_list, "field 'quiz_list'", RecyclerView.class);
        target.placeholder_quiz_layout = Utils.findRequiredViewAsType(source, R.id.placeholder_quiz_layout, "field 'placeholder_quiz_layout'", ShimmerFrameLayout.class);
        // The quick-actions block is bound as a ConstraintLayout, not a LinearLayout like the
        // other section layouts.
        target.quick_actions_layout = Utils.findRequiredViewAsType(source, R.id.quick_actions_layout, "field 'quick_actions_layout'", ConstraintLayout.class);
        target.tv_ebook_course_heading = Utils.findRequiredViewAsType(source, R.id.tv_ebook_course_heading, "field 'tv_ebook_course_heading'", TextView.class);
        target.tv_ebook_course_description = Utils.findRequiredViewAsType(source, R.id.tv_ebook_course_description, "field 'tv_ebook_course_description'", TextView.class);
        target.tv_video_course_heading = Utils.findRequiredViewAsType(source, R.id.tv_video_course_heading, "field 'tv_video_course_heading'", TextView.class);
        target.tv_video_course_description = Utils.findRequiredViewAsType(source, R.id.tv_video_course_description, "field 'tv_video_course_description'", TextView.class);
        target.tv_test_series = Utils.findRequiredViewAsType(source, R.id.tv_test_series, "field 'tv_test_series'", TextView.class);
        target.tv_test_series_description = Utils.findRequiredViewAsType(source, R.id.tv_test_series_description, "field 'tv_test_series_description'", TextView.class);
        target.viewall_quiz = Utils.findRequiredViewAsType(source, R.id.viewall_quiz, "field 'viewall_quiz'", TextView.class);
        target.tv_latest_quiz = Utils.findRequiredViewAsType(source, R.id.tv_latest_quiz, "field 'tv_latest_quiz'", TextView.class);
        target.tv_latest_quiz_description = Utils.findRequiredViewAsType(source, R.id.tv_latest_quiz_description, "field 'tv_latest_quiz_description'", TextView.class);
        target.view_all_current_affair = Utils.findRequiredViewAsType(source, R.id.view_all_current_affair, "field 'view_all_current_affair'", TextView.class);
        target.tv_current_affairs = Utils.findRequiredViewAsType(source, R.id.tv_current_affairs, "field 'tv_current_affairs'", TextView.class);
        target.tv_current_affairs_description = Utils.findRequiredViewAsType(source, R.id.tv_current_affairs_description, "field 'tv_current_affairs_description'", TextView.class);
    }

    /**
     * Releases the views held by the fragment. Call it once, after the fragment's view is gone.
     */
    @Override
    public void unbind() {
        // The fragment is read into a local first, so the binding can drop its own reference
        // before the fields are cleared.
        HomeFragment target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is set back to null, in the same order. A field added
        // to the constructor needs its own line here too, or the fragment keeps that view after
        // unbind.
        target.home_swipe_refresh = null;
        target.iv_daily_news = null;
        target.tv_daily_news = null;
        target.current_affair = null;
        target.tv_heading_current_affair_daily_news = null;
        target.current_affairs_quick_action = null;
        target.daily_news_quick_action = null;
        target.recyclerView = null;
        target.current_affair_layout = null;
        target.click_current_affair = null;
        target.button_get_details = null;
        target.exam_name_tv_about = null;
        target.bottom_about_exam_layout = null;
        target.custome_card = null;
        target.custome_image = null;
        target.tv_about_exam = null;
        target.test_progress_list = null;
        target.test_progress_layout = null;
        target.placeholder_progress_test_layout = null;
        target.imageViewRightArrow = null;
        target.imageViewLeftArrow = null;
        target.latest_quiz_layout = null;
        target.quiz_list = null;
        target.placeholder_quiz_layout = null;
        target.quick_actions_layout = null;
        target.tv_ebook_course_heading = null;
        target.tv_ebook_course_description = null;
        target.tv_video_course_heading = null;
        target.tv_video_course_description = null;
        target.tv_test_series = null;
        target.tv_test_series_description = null;
        target.viewall_quiz = null;
        target.tv_latest_quiz = null;
        target.tv_latest_quiz_description = null;
        target.view_all_current_affair = null;
        target.tv_current_affairs = null;
        target.tv_current_affairs_description = null;
    }
}
