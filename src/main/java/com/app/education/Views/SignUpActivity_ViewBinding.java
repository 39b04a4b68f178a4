/*
 * Attaches SignUpActivity's form views to its fields. These include the sign-up button and login
 * link, the referral-code entry with its verify button and discount text, and the country, state,
 * district and city spinners with their LinearLayout containers. The rest are the loaders, the
 * country code picker, the terms checkbox, the social login buttons and several ConstraintLayout
 * backgrounds. Lookups run in the order written, each finding a view by id and casting it to the
 * field's type, so the first missing or mistyped view throws and leaves the later fields unset.
 * unbind releases every field once and throws if called again.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.education.R;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.kusu.loadingbutton.LoadingButton;
import com.tuyenmonkey.mkloader.MKLoader;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the flag that prevents a second
   * unbind.
   */
  private SignUpActivity target;

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // sign_up is cast to Button, while the referral verify button below is cast to the library's
    // LoadingButton, so the layout classes must match each one.
    target.sign_up = Utils.castView(Utils.findRequiredView(source, R.id.sign_up, "field 'sign_up'"), R.id.sign_up, "field 'sign_up'", Button.class);
    // The login link is bound as a ConstraintLayout, so the layout must declare a ConstraintLayout
    // or a subclass at this id.
    target.link_to_login = Utils.castView(Utils.findRequiredView(source, R.id.link_to_login, "field 'link_to_login'"), R.id.link_to_login, "field 'link_to_login'", ConstraintLayout.class);
    // Five signup_extra_fields containers are bound as LinearLayouts; all are required, so the
    // layout must include each one even if the screen never shows it.
    target.signup_extra_fields_cities = Utils.castView(Utils.findRequiredView(source, R.id.signup_extra_fields_cities, "field 'signup_extra_fields_cities'"), R.id.signup_extra_fields_cities, "field 'signup_extra_fields_cities'", LinearLayout.class);
    target.signup_extra_fields_referral_code = Utils.castView(Utils.findRequiredView(source, R.id.signup_extra_fields_referral_code, "field 'signup_extra_fields_referral_code'"), R.id.signup_extra_fields_referral_code, "field 'signup_extra_fields_referral_code'", LinearLayout.class);
    target.signup_extra_fields_country = Utils.castView(Utils.findRequiredView(source, R.id.signup_extra_fields_country, "field 'signup_extra_fields_country'"), R.id.signup_extra_fields_country, "field 'signup_extra_fields_country'", LinearLayout.class);
    target.signup_extra_fields_district = Utils.castView(Utils.findRequiredView(source, R.id.signup_extra_fields_district, "field 'signup_extra_fields_district'"), R.id.signup_extra_fields_district, "field 'signup_extra_fields_district'", LinearLayout.class);
    target.signup_extra_fields_state = Utils.castView(Utils.findRequiredView(source, R.id.signup_extra_fields_state, "field 'signup_extra_fields_state'"), R.id.signup_extra_fields_state, "field 'signup_extra_fields_state'", LinearLayout.class);
    // TextInputEditText comes from the Material Components library, and the cast fails if the
    // layout uses a plain EditText at this id.
    target.et_referral_code = Utils.castView(Utils.findRequiredView(source, R.id.et_referral_code, "field 'et_referral_code'"), R.id.et_referral_code, "field 'et_referral_code'", TextInputEditText.class);
    target.btn_verify_referral_code = Utils.castView(Utils.findRequiredView(source, R.id.btn_verify_referral_code, "field 'btn_verify_referral_code'"), R.id.btn_verify_referral_code, "field 'btn_verify_referral_code'", LoadingButton.class);
    target.tv_discount_message = Utils.castView(Utils.findRequiredView(source, R.id.tv_discount_message, "field 'tv_discount_message'"), R.id.tv_discount_message, "field 'tv_discount_message'", TextView.class);
    // The four Spinner fields are bound in a different order from their containers above; the
    // order only decides which missing view is reported first.
    target.spinner_state = Utils.castView(Utils.findRequiredView(source, R.id.spinner_state, "field 'spinner_state'"), R.id.spinner_state, "field 'spinner_state'", Spinner.class);
    target.spinner_cities = Utils.castView(Utils.findRequiredView(source, R.id.spinner_cities, "field 'spinner_cities'"), R.id.spinner_cities, "field 'spinner_cities'", Spinner.class);
    target.spinner_district = Utils.castView(Utils.findRequiredView(source, R.id.spinner_district, "field 'spinner_district'"), R.id.spinner_district, "field 'spinner_district'", Spinner.class);
    // Three MKLoader fields are bound: mkLoader, city_loader and signup_loader further down, each
    // at its own id.
    target.mkLoader = Utils.castView(Utils.findRequiredView(source, R.id.mkLoader, "field 'mkLoader'"), R.id.mkLoader, "field 'mkLoader'", MKLoader.class);
    target.city_loader = Utils.castView(Utils.findRequiredView(source, R.id.city_loader, "field 'city_loader'"), R.id.city_loader, "field 'city_loader'", MKLoader.class);
    // CountryCodePicker is a third-party view class, and the layout must declare it at this id for
    // the cast to pass.
    target.country_code_picker = Utils.castView(Utils.findRequiredView(source, R.id.country_code_picker, "field 'country_code_picker'"), R.id.country_code_picker, "field 'country_code_picker'", CountryCodePicker.class);
    target.tv_already_a_member = Utils.castView(Utils.findRequiredView(source, R.id.tv_already_a_member, "field 'tv_already_a_member'"), R.id.tv_already_a_member, "field 'tv_already_a_member'", TextView.class);
    target.tv_hello = Utils.castView(Utils.findRequiredView(source, R.id.tv_hello, "field 'tv_hello'"), R.id.tv_hello, "field 'tv_hello'", TextView.class);
    target.tv_fill_detail = Utils.castView(Utils.findRequiredView(source, R.id.tv_fill_detail, "field 'tv_fill_detail'"), R.id.tv_fill_detail, "field 'tv_fill_detail'", TextView.class);
    target.tv_terms_and_privacy = Utils.castView(Utils.findRequiredView(source, R.id.tv_terms_and_privacy, "field 'tv_terms_and_privacy'"), R.id.tv_terms_and_privacy, "field 'tv_terms_and_privacy'", TextView.class);
    target.tv_login = Utils.castView(Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login'"), R.id.tv_login, "field 'tv_login'", TextView.class);
    // These three ConstraintLayouts, plus signup_main_container below, are all required even
    // though none of them is an input.
    target.main_app_background_layout_signup = Utils.castView(Utils.findRequiredView(source, R.id.main_app_background_layout_signup, "field 'main_app_background_layout_signup'"), R.id.main_app_background_layout_signup, "field 'main_app_background_layout_signup'", ConstraintLayout.class);
    target.root_container_signup = Utils.castView(Utils.findRequiredView(source, R.id.root_container_signup, "field 'root_container_signup'"), R.id.root_container_signup, "field 'root_container_signup'", ConstraintLayout.class);
    target.single_app_background_layout_signup = Utils.castView(Utils.findRequiredView(source, R.id.single_app_background_layout_signup, "field 'single_app_background_layout_signup'"), R.id.single_app_background_layout_signup, "field 'single_app_background_layout_signup'", ConstraintLayout.class);
    target.terms_and_conditions_container = Utils.castView(Utils.findRequiredView(source, R.id.terms_and_conditions_container, "field 'terms_and_conditions_container'"), R.id.terms_and_conditions_container, "field 'terms_and_conditions_container'", LinearLayout.class);
    // Bound as CheckBox, so a Switch or another compound button at this id would fail the cast.
    target.check_box_user_agreement = Utils.castView(Utils.findRequiredView(source, R.id.check_box_user_agreement, "field 'check_box_user_agreement'"), R.id.check_box_user_agreement, "field 'check_box_user_agreement'", CheckBox.class);
    target.signup_main_container = Utils.castView(Utils.findRequiredView(source, R.id.signup_main_container, "field 'signup_main_container'"), R.id.signup_main_container, "field 'signup_main_container'", ConstraintLayout.class);
    // Both social login controls are bound as ImageButtons, followed by their LinearLayout at
    // ll_content_social_login.
    target.login_facebook = Utils.castView(Utils.findRequiredView(source, R.id.login_facebook, "field 'login_facebook'"), R.id.login_facebook, "field 'login_facebook'", ImageButton.class);
    target.login_google = Utils.castView(Utils.findRequiredView(source, R.id.login_google, "field 'login_google'"), R.id.login_google, "field 'login_google'", ImageButton.class);
    target.ll_content_social_login = Utils.castView(Utils.findRequiredView(source, R.id.ll_content_social_login, "field 'll_content_social_login'"), R.id.ll_content_social_login, "field 'll_content_social_login'", LinearLayout.class);
    target.signup_loader = Utils.castView(Utils.findRequiredView(source, R.id.signup_loader, "field 'signup_loader'"), R.id.signup_loader, "field 'signup_loader'", MKLoader.class);
    target.white_label_logo_signup = Utils.castView(Utils.findRequiredView(source, R.id.white_label_logo_signup, "field 'white_label_logo_signup'"), R.id.white_label_logo_signup, "field 'white_label_logo_signup'", ImageView.class);
    target.linear_layout_signup_extra_fields = Utils.castView(Utils.findRequiredView(source, R.id.linear_layout_signup_extra_fields, "field 'linear_layout_signup_extra_fields'"), R.id.linear_layout_signup_extra_fields, "field 'linear_layout_signup_extra_fields'", LinearLayout.class);
    // spinner_country is bound last, so an error here means every other lookup succeeded.
    target.spinner_country = Utils.castView(Utils.findRequiredView(source, R.id.spinner_country, "field 'spinner_country'"), R.id.spinner_country, "field 'spinner_country'", Spinner.class);
  }

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Passing the decor view lets the lookups reach any view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Reading the target into a local before nulling the field lets the method clear every binding
    // while making any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds the views through these fields, and any
    // handler that reads them sees null.
    target.sign_up = null;
    target.link_to_login = null;
    target.signup_extra_fields_cities = null;
    target.signup_extra_fields_referral_code = null;
    target.signup_extra_fields_country = null;
    target.signup_extra_fields_district = null;
    target.signup_extra_fields_state = null;
    target.et_referral_code = null;
    target.btn_verify_referral_code = null;
    target.tv_discount_message = null;
    target.spinner_state = null;
    target.spinner_cities = null;
    target.spinner_district = null;
    target.mkLoader = null;
    target.city_loader = null;
    target.country_code_picker = null;
    target.tv_already_a_member = null;
    target.tv_hello = null;
    target.tv_fill_detail = null;
    target.tv_terms_and_privacy = null;
    target.tv_login = null;
    target.main_app_background_layout_signup = null;
    target.root_container_signup = null;
    target.single_app_background_layout_signup = null;
    target.terms_and_conditions_container = null;
    target.check_box_user_agreement = null;
    target.signup_main_container = null;
    target.login_facebook = null;
    target.login_google = null;
    target.ll_content_social_login = null;
    target.signup_loader = null;
    target.white_label_logo_signup = null;
    target.linear_layout_signup_extra_fields = null;
    target.spinner_country = null;
  }
}
