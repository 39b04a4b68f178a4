/*
 * Binds LeadsActivity's four view fields from a root view and clears them again on unbind.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.CustomViews.NonSwipeableViewPager;
import com.app.education.R;

public class LeadsActivity_ViewBinding implements Unbinder {
  private LeadsActivity target;

  public LeadsActivity_ViewBinding(LeadsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the expected
    // class, and the quoted field name appears in that error.
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.page_title = Utils.castView(Utils.findRequiredView(source, R.id.title_page, "field 'page_title'"), R.id.title_page, "field 'page_title'", TextView.class);
    target.ll_progress_layout = Utils.castView(Utils.findRequiredView(source, R.id.ll_progress_layout, "field 'll_progress_layout'"), R.id.ll_progress_layout, "field 'll_progress_layout'", LinearLayout.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.iv_close, "field 'close'"), R.id.iv_close, "field 'close'", ImageView.class);
  }

  /**
   * Uses the activity's decor view as the root, the same root onCreate passes to ButterKnife.bind.
   */
  public LeadsActivity_ViewBinding(LeadsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    LeadsActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewPager = null;
    target.page_title = null;
    target.ll_progress_layout = null;
    target.close = null;
  }
}
