/*
 * Looks up the login screen's views in a root view, stores them in LoginActivity's fields, and
 * nulls them all on unbind. The constructor that takes a root view does the lookups, and the
 * one-argument constructor uses the activity's decor view as that root. Each lookup fails fast
 * with an exception naming the field when an id is absent or the view has the wrong class, so the
 * layout must contain every listed id. After unbind the activity's view fields are null, and this
 * object cannot be unbound again.
 */
package com.app.education.Views;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import com.hbb20.CountryCodePicker;
import com.tuyenmonkey.mkloader.MKLoader;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings are already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Lookups run in declaration order, so the first missing id or wrong type stops the constructor
   * and leaves the later fields unset.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The email and password fields are cast to EditText, so the views behind these ids must be
    // EditText or a subclass of it.
    target.email = Utils.castView(Utils.findRequiredView(source, R.id.editText_email, "field 'email'"), R.id.editText_email, "field 'email'", EditText.class);
    target.password = Utils.castView(Utils.findRequiredView(source, R.id.editText_password, "field 'password'"), R.id.editText_password, "field 'password'", EditText.class);
    target.login = Utils.castView(Utils.findRequiredView(source, R.id.btn_login, "field 'login'"), R.id.btn_login, "field 'login'", Button.class);
    // ccp is cast to CountryCodePicker, a library view type, so this id must point to that view in
    // the layout.
    target.ccp = Utils.castView(Utils.findRequiredView(source, R.id.ccp, "field 'ccp'"), R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    // Two loader fields are bound, mkLoader from R.id.MKLoader and mk_loader from R.id.mk_loader;
    // the ids differ, so each needs its own view in the layout.
    target.mkLoader = Utils.castView(Utils.findRequiredView(source, R.id.MKLoader, "field 'mkLoader'"), R.id.MKLoader, "field 'mkLoader'", MKLoader.class);
    target.ll_signup = Utils.castView(Utils.findRequiredView(source, R.id.ll_signup, "field 'll_signup'"), R.id.ll_signup, "field 'll_signup'", LinearLayout.class);
    target.tv_forget_password = Utils.castView(Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password'"), R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.tv_login_to_your_account = Utils.castView(Utils.findRequiredView(source, R.id.tv_login_to_your_account, "field 'tv_login_to_your_account'"), R.id.tv_login_to_your_account, "field 'tv_login_to_your_account'", TextView.class);
    target.tv_welcome_back = Utils.castView(Utils.findRequiredView(source, R.id.tv_welcome_back, "field 'tv_welcome_back'"), R.id.tv_welcome_back, "field 'tv_welcome_back'", TextView.class);
    target.tv_signup = Utils.castView(Utils.findRequiredView(source, R.id.tv_signup, "field 'tv_signup'"), R.id.tv_signup, "field 'tv_signup'", TextView.class);
    target.tv_not_member = Utils.castView(Utils.findRequiredView(source, R.id.tv_not_member, "field 'tv_not_member'"), R.id.tv_not_member, "field 'tv_not_member'", TextView.class);
    target.login_google = Utils.castView(Utils.findRequiredView(source, R.id.login_google, "field 'login_google'"), R.id.login_google, "field 'login_google'", ImageButton.class);
    target.login_facebook = Utils.castView(Utils.findRequiredView(source, R.id.login_facebook, "field 'login_facebook'"), R.id.login_facebook, "field 'login_facebook'", ImageButton.class);
    target.ll_content_social_login = Utils.castView(Utils.findRequiredView(source, R.id.ll_content_social_login, "field 'll_content_social_login'"), R.id.ll_content_social_login, "field 'll_content_social_login'", LinearLayout.class);
    // Four containers of different classes are bound here. Each cast uses the exact class named,
    // so changing one of these containers in the layout to another layout type makes binding
    // throw.
    target.main_app_background_layout_login = Utils.castView(Utils.findRequiredView(source, R.id.main_app_background_layout_login, "field 'main_app_background_layout_login'"), R.id.main_app_background_layout_login, "field 'main_app_background_layout_login'", RelativeLayout.class);
    target.single_app_background_layout_login = Utils.castView(Utils.findRequiredView(source, R.id.single_app_background_layout_login, "field 'single_app_background_layout_login'"), R.id.single_app_background_layout_login, "field 'single_app_background_layout_login'", RelativeLayout.class);
    target.root_container_login = Utils.castView(Utils.findRequiredView(source, R.id.root_container_login, "field 'root_container_login'"), R.id.root_container_login, "field 'root_container_login'", ConstraintLayout.class);
    target.root_container_login1 = Utils.castView(Utils.findRequiredView(source, R.id.root_container_login1, "field 'root_container_login1'"), R.id.root_container_login1, "field 'root_container_login1'", RelativeLayout.class);
    target.white_label_logo_login = Utils.castView(Utils.findRequiredView(source, R.id.white_label_logo_login, "field 'white_label_logo_login'"), R.id.white_label_logo_login, "field 'white_label_logo_login'", ImageView.class);
    // sso_login comes from R.id.btn_sso_login but is cast only to TextView, so any TextView
    // subclass in the layout, including a Button, satisfies it.
    target.sso_login = Utils.castView(Utils.findRequiredView(source, R.id.btn_sso_login, "field 'sso_login'"), R.id.btn_sso_login, "field 'sso_login'", TextView.class);
    // The field name and the id differ here: wv_sso_login is read from R.id.sso and must be a
    // WebView.
    target.wv_sso_login = Utils.castView(Utils.findRequiredView(source, R.id.sso, "field 'wv_sso_login'"), R.id.sso, "field 'wv_sso_login'", WebView.class);
    target.rl_sso_login = Utils.castView(Utils.findRequiredView(source, R.id.rl_sso_login, "field 'rl_sso_login'"), R.id.rl_sso_login, "field 'rl_sso_login'", RelativeLayout.class);
    target.ll_sso_login = Utils.castView(Utils.findRequiredView(source, R.id.ll_sso_login, "field 'll_sso_login'"), R.id.ll_sso_login, "field 'll_sso_login'", LinearLayout.class);
    target.mk_loader = Utils.castView(Utils.findRequiredView(source, R.id.mk_loader, "field 'mk_loader'"), R.id.mk_loader, "field 'mk_loader'", MKLoader.class);
    target.login_main_container = Utils.castView(Utils.findRequiredView(source, R.id.login_main_container, "field 'login_main_container'"), R.id.login_main_container, "field 'login_main_container'", LinearLayout.class);
    target.credentials_container = Utils.castView(Utils.findRequiredView(source, R.id.credentials_container, "field 'credentials_container'"), R.id.credentials_container, "field 'credentials_container'", LinearLayout.class);
  }

  /**
   * Binds against the window's decor view, so setContentView must already have run, or the lookups
   * will not find the ids.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so that any later call hits the guard above.
    this.target = null;

    // Nulls every field the constructor set, in the same order. After this the activity holds no
    // view references, and code that reads these fields gets null.
    target.email = null;
    target.password = null;
    target.login = null;
    target.ccp = null;
    target.mkLoader = null;
    target.ll_signup = null;
    target.tv_forget_password = null;
    target.tv_login_to_your_account = null;
    target.tv_welcome_back = null;
    target.tv_signup = null;
    target.tv_not_member = null;
    target.login_google = null;
    target.login_facebook = null;
    target.ll_content_social_login = null;
    target.main_app_background_layout_login = null;
    target.single_app_background_layout_login = null;
    target.root_container_login = null;
    target.root_container_login1 = null;
    target.white_label_logo_login = null;
    target.sso_login = null;
    target.wv_sso_login = null;
    target.rl_sso_login = null;
    target.ll_sso_login = null;
    target.mk_loader = null;
    target.login_main_container = null;
    target.credentials_container = null;
  }
}
