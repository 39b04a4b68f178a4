/*
 * Only binding is offered, for an app bar that is already in a view tree, such as the one
 * ActivityReferAndEarnBinding reaches through views[0]. Both views are looked up before either is
 * checked.
 */
package com.app.education.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.education.R;

/**
 * Holds the views of R.layout.layout_app_bar (a screen's title and close icon).
 */
public final class LayoutAppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView titlePage;

  private LayoutAppBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView titlePage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.titlePage = titlePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBarBinding bind(@NonNull View rootView) {
    ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
    TextView titlePage = ViewBindings.findChildViewById(rootView, R.id.title_page);
    if (ivClose == null || titlePage == null) {
      // When both views are missing, only iv_close is named.
      throw new NullPointerException("Missing required view in layout_app_bar: "
          + rootView.getResources().getResourceName(ivClose == null ? R.id.iv_close : R.id.title_page));
    }
    // The bar's root must be a LinearLayout, or the cast throws.
    return new LayoutAppBarBinding((LinearLayout) rootView, ivClose, titlePage);
  }
}
