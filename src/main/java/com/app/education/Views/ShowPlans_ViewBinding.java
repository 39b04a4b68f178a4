/*
 * Finds viewpager, tabs and iv_close in the given root view and assigns them to the matching
 * ShowPlans fields, casting each one to its declared type. findRequiredView fails at once if any
 * of them is missing. unbind nulls all three fields and can run only once.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.app.education.CustomViews.NonSwipeableViewPager;
import com.app.education.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class ShowPlans_ViewBinding implements Unbinder {
  private ShowPlans target;

  public ShowPlans_ViewBinding(ShowPlans target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowPlans_ViewBinding(ShowPlans target, View source) {
    this.target = target;

    // castView checks the type, so the layout's viewpager must be a NonSwipeableViewPager.
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'", TabLayout.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'close'"), R.id.iv_close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowPlans target = this.target;
    // The target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
    target.close = null;
  }
}
