/*
 * Binds IntroActivity's view fields in the ButterKnife style. The constructor looks up each
 * required id under a root view, checks its class and stores it on the activity, and unbind clears
 * the fields once. Several fields have names that differ from their layout ids, so renaming either
 * side means editing the matching line here.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class IntroActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the binding is active; unbind relies on this to detect a second call.
   */
  private IntroActivity target;

  /**
   * Lookups start from source, so every id must be inside that view; a missing or wrongly typed
   * view fails here, with the field named in the message.
   */
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    // linearLayout is bound as a CardView, so only CardView methods reach it through this field.
    target.linearLayout = Utils.castView(Utils.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'", CardView.class);
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", RecyclerView.class);
    // Field tv_quotation reads id tv_quote, and ll_quote reads ll_quotation.
    target.tv_quotation = Utils.castView(Utils.findRequiredView(source, R.id.tv_quote, "field 'tv_quotation'"), R.id.tv_quote, "field 'tv_quotation'", TextView.class);
    target.ll_quote = Utils.castView(Utils.findRequiredView(source, R.id.ll_quotation, "field 'll_quote'"), R.id.ll_quotation, "field 'll_quote'", LinearLayout.class);
    target.ll_exam_counter = Utils.castView(Utils.findRequiredView(source, R.id.ll_exam_counter, "field 'll_exam_counter'"), R.id.ll_exam_counter, "field 'll_exam_counter'", LinearLayout.class);
    // head1 is bound to the id ll_signin_login_head1 and cast to ImageView.
    target.head1 = Utils.castView(Utils.findRequiredView(source, R.id.ll_signin_login_head1, "field 'head1'"), R.id.ll_signin_login_head1, "field 'head1'", ImageView.class);
    target.loader = Utils.castView(Utils.findRequiredView(source, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", MKLoader.class);
    target.tst_avail = Utils.castView(Utils.findRequiredView(source, R.id.tst_avail, "field 'tst_avail'"), R.id.tst_avail, "field 'tst_avail'", TextView.class);
    target.tst_tkn = Utils.castView(Utils.findRequiredView(source, R.id.tst_tkn, "field 'tst_tkn'"), R.id.tst_tkn, "field 'tst_tkn'", TextView.class);
    target.std = Utils.castView(Utils.findRequiredView(source, R.id.std, "field 'std'"), R.id.std, "field 'std'", TextView.class);
    target.exm_cvr = Utils.castView(Utils.findRequiredView(source, R.id.exm_cvr, "field 'exm_cvr'"), R.id.exm_cvr, "field 'exm_cvr'", TextView.class);
    // The id is spelled ll_socail_login in the layout, and the field is ll_content_social_login;
    // both spellings must stay as they are for the lookup to succeed.
    target.ll_content_social_login = Utils.castView(Utils.findRequiredView(source, R.id.ll_socail_login, "field 'll_content_social_login'"), R.id.ll_socail_login, "field 'll_content_social_login'", LinearLayout.class);
    // The two sign-in buttons are ImageButtons whose field names differ from their ids.
    target.login_facebook = Utils.castView(Utils.findRequiredView(source, R.id.facebookSignInButton, "field 'login_facebook'"), R.id.facebookSignInButton, "field 'login_facebook'", ImageButton.class);
    target.login_google = Utils.castView(Utils.findRequiredView(source, R.id.login_gmail_button, "field 'login_google'"), R.id.login_gmail_button, "field 'login_google'", ImageButton.class);
    target.login = Utils.castView(Utils.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'", Button.class);
    target.signup = Utils.castView(Utils.findRequiredView(source, R.id.signup, "field 'signup'"), R.id.signup, "field 'signup'", Button.class);
  }

  public IntroActivity_ViewBinding(IntroActivity target) {
    // Uses the window's decor view as the root, which requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // A second call throws instead of clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity keeps no view references after
    // unbind.
    target.linearLayout = null;
    target.content = null;
    target.tv_quotation = null;
    target.ll_quote = null;
    target.ll_exam_counter = null;
    target.head1 = null;
    target.loader = null;
    target.tst_avail = null;
    target.tst_tkn = null;
    target.std = null;
    target.exm_cvr = null;
    target.ll_content_social_login = null;
    target.login_facebook = null;
    target.login_google = null;
    target.login = null;
    target.signup = null;
  }
}
