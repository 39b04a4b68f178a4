/*
 * Connects ActivityAnswers' view fields to the views in its layout and later disconnects them. The
 * constructor finds each required view by id under source and casts it to its field's type, so a
 * missing id or a view of the wrong class fails at bind time rather than on first use. unbind
 * clears every field and can run only once.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.CustomViews.NonSwipeableViewPager;
import com.app.education.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityAnswers_ViewBinding implements Unbinder {
  private ActivityAnswers target;

  public ActivityAnswers_ViewBinding(ActivityAnswers target) {
    // With no source given, views are looked up under the activity window's decor view, the same
    // root ActivityAnswers passes to ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted field names only label the error message when a lookup or cast fails.
   */
  public ActivityAnswers_ViewBinding(ActivityAnswers target, View source) {
    this.target = target;

    target.viewPager = Utils.castView(
        Utils.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager,
        "field 'viewPager'", NonSwipeableViewPager.class);
    target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'tabs'"),
        R.id.tabs, "field 'tabs'", TabLayout.class);
    target.layoutBottomSheet = Utils.castView(
        Utils.findRequiredView(source, R.id.bottom_sheet, "field 'layoutBottomSheet'"),
        R.id.bottom_sheet, "field 'layoutBottomSheet'", ScrollView.class);
    target.next = Utils.castView(Utils.findRequiredView(source, R.id.btn_next, "field 'next'"),
        R.id.btn_next, "field 'next'", Button.class);
    target.previous = Utils.castView(
        Utils.findRequiredView(source, R.id.btn_previous, "field 'previous'"), R.id.btn_previous,
        "field 'previous'", Button.class);
    target.switch_bottom_sheet = Utils.castView(Utils.findRequiredView(source,
        R.id.switch_bottom_sheet, "field 'switch_bottom_sheet'"), R.id.switch_bottom_sheet,
        "field 'switch_bottom_sheet'", TextView.class);
    target.recyclerview_bottom = Utils.castView(Utils.findRequiredView(source,
        R.id.recyclerview_bottom, "field 'recyclerview_bottom'"), R.id.recyclerview_bottom,
        "field 'recyclerview_bottom'", RecyclerView.class);
    target.page_title = Utils.castView(Utils.findRequiredView(source, R.id.title_page,
        "field 'page_title'"), R.id.title_page, "field 'page_title'", TextView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'close'"),
        R.id.iv_close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityAnswers target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the null check and throws
    // instead of clearing again.
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
    target.layoutBottomSheet = null;
    target.next = null;
    target.previous = null;
    target.switch_bottom_sheet = null;
    target.recyclerview_bottom = null;
    target.page_title = null;
    target.close = null;
  }
}
