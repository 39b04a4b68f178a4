/*
 * Inflating or binding yields one holder whose public final fields are the layout's views, typed
 * and non-null. bind looks up every required id under the root in one fixed order and fails fast
 * with the resource name of the first missing one. inflate uses the parent only for layout
 * parameters, adds the tree to the parent only when asked, then binds it. The included app bar is
 * wrapped in its own LayoutAppBarBinding, so its close icon and title are reached through appbar.
 */
package com.app.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.education.R;

/**
 * Holds the views of R.layout.activity_refer_and_earn: the app bar, the user's referral code and
 * the coupon allotted to the user.
 */
public final class ActivityReferAndEarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final Button btnReferNow;

  @NonNull
  public final TextView tvGeneratedCoupon;

  @NonNull
  public final ConstraintLayout clGeneratedCoupon;

  @NonNull
  public final ImageView ivCopyCodeOne;

  @NonNull
  public final Button btnGenerateCode;

  @NonNull
  public final ConstraintLayout clMyCoupon;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final ImageView ivCopyCode2;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private ActivityReferAndEarnBinding(@NonNull LinearLayout rootView, @NonNull LayoutAppBarBinding appbar,
      @NonNull TextView tvMyCoupon, @NonNull Button btnReferNow, @NonNull TextView tvGeneratedCoupon,
      @NonNull ConstraintLayout clGeneratedCoupon, @NonNull ImageView ivCopyCodeOne, @NonNull Button btnGenerateCode,
      @NonNull ConstraintLayout clMyCoupon, @NonNull TextView tvCouponCode, @NonNull TextView tvCouponDiscount,
      @NonNull ImageView ivCopyCode2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tvMyCoupon = tvMyCoupon;
    this.btnReferNow = btnReferNow;
    this.tvGeneratedCoupon = tvGeneratedCoupon;
    this.clGeneratedCoupon = clGeneratedCoupon;
    this.ivCopyCodeOne = ivCopyCodeOne;
    this.btnGenerateCode = btnGenerateCode;
    this.clMyCoupon = clMyCoupon;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponDiscount = tvCouponDiscount;
    this.ivCopyCode2 = ivCopyCode2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferAndEarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so bind always receives the inflated root rather than
    // the parent, and the tree is added at most once, by addView.
    View root = inflater.inflate(R.layout.activity_refer_and_earn, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferAndEarnBinding bind(@NonNull View rootView) {
    // The position of each id must match the cast and constructor argument at the same index
    // below; for example, index 10, iv_copy_code2, becomes ivCopyCode2.
    int[] ids = {R.id.appbar, R.id.tv_my_coupon, R.id.btn_refer_now, R.id.tv_generated_coupon, R.id.cl_generated_coupon,
        R.id.iv_copy_code_one, R.id.btn_generate_code, R.id.cl_my_coupon, R.id.tv_coupon_code, R.id.tv_coupon_discount,
        R.id.iv_copy_code2};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The loop stops at the first missing id, so a layout missing several views reports only
        // the earliest in this order.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // views[0] is the included app bar's root, bound as a nested LayoutAppBarBinding.
    return new ActivityReferAndEarnBinding((LinearLayout) rootView, LayoutAppBarBinding.bind(views[0]), (TextView) views[1],
        (Button) views[2], (TextView) views[3], (ConstraintLayout) views[4], (ImageView) views[5], (Button) views[6],
        (ConstraintLayout) views[7], (TextView) views[8], (TextView) views[9], (ImageView) views[10]);
  }
}
