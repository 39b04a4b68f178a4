/*
 * Connects PhoneVerificationActivity's OTP entry, verify button, resend controls, timer text and
 * loaders to layout views, and disconnects them on unbind. The one-argument constructor looks in
 * the activity window's decor view and delegates to the form that takes an explicit root view.
 * Each view is found by id and cast to its field type. If the id is absent or the type differs,
 * the lookup throws an exception that quotes the field name. unbind may run only once; after it,
 * the target is gone and a repeated call throws.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import com.mukesh.OtpView;
import com.tuyenmonkey.mkloader.MKLoader;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what makes a second unbind throw.
   */
  private PhoneVerificationActivity target;

  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target, View source) {
    this.target = target;

    // OtpView and MKLoader come from third-party libraries, so the layout must declare exactly
    // these classes at these ids for the casts to succeed.
    target.otp = Utils.castView(Utils.findRequiredView(source, R.id.otp, "field 'otp'"), R.id.otp, "field 'otp'", OtpView.class);
    target.verify = Utils.castView(Utils.findRequiredView(source, R.id.verify, "field 'verify'"), R.id.verify, "field 'verify'", Button.class);
    target.mobile = Utils.castView(Utils.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'", TextView.class);
    target.progressbar_resend = Utils.castView(Utils.findRequiredView(source, R.id.progressbar_resend, "field 'progressbar_resend'"), R.id.progressbar_resend, "field 'progressbar_resend'", ProgressBar.class);
    target.autoverify_ll = Utils.castView(Utils.findRequiredView(source, R.id.autoverify_ll, "field 'autoverify_ll'"), R.id.autoverify_ll, "field 'autoverify_ll'", LinearLayout.class);
    target.timer_text = Utils.castView(Utils.findRequiredView(source, R.id.timer_text, "field 'timer_text'"), R.id.timer_text, "field 'timer_text'", TextView.class);
    target.change_mobile = Utils.castView(Utils.findRequiredView(source, R.id.change_mobile, "field 'change_mobile'"), R.id.change_mobile, "field 'change_mobile'", TextView.class);
    target.mkLoader = Utils.castView(Utils.findRequiredView(source, R.id.mkLoader, "field 'mkLoader'"), R.id.mkLoader, "field 'mkLoader'", MKLoader.class);
    target.tv_resend = Utils.castView(Utils.findRequiredView(source, R.id.tv_resend, "field 'tv_resend'"), R.id.tv_resend, "field 'tv_resend'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, so any code that reads
    // these fields after unbind sees null.
    target.otp = null;
    target.verify = null;
    target.mobile = null;
    target.progressbar_resend = null;
    target.autoverify_ll = null;
    target.timer_text = null;
    target.change_mobile = null;
    target.mkLoader = null;
    target.tv_resend = null;
  }
}
