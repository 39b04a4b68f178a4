/*
 * Runs the sign-up screen. It asks the server which form fields, location drop-downs, referral box
 * and social-login buttons to show, builds the form from that answer, and keeps each typed or
 * picked value in edit_text_map. A sign-up tap runs validateFields, which turns that map into
 * sign_up_modal. The modal then goes straight to the sign-up endpoint or first through an email or
 * mobile OTP dialog, chosen by the white-label check, is_mobile_otp_enable and
 * selected_country_code. On success the credential paths call loginWithCredentials, and the
 * Facebook and Google paths call loginFromSocial; both then reach getProfileCard, which stores the
 * profile and the analytics identity. Every network call is an asynchronous Retrofit callback that
 * updates the views directly when it returns.
 */
package com.app.education.Views;

import com.google.android.gms.common.internal.Preconditions;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.AlgorithmHelpers;
import com.app.education.Adapter.CustomSpinnerAdapter;
import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.CityModal;
import com.app.education.Modals.Data;
import com.app.education.Modals.LoginParameter;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.Modals.Response;
import com.app.education.Modals.SignUpModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.kusu.loadingbutton.LoadingButton;
import com.mukesh.OtpView;
import com.tuyenmonkey.mkloader.MKLoader;

import com.google.gson.JsonObject;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.app.education.Adapter.ThemeColorHelper;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Adapter.ApiServiceFactory;
import timber.log.Timber;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import com.google.gson.Gson;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import tracking.AnalyticsTracker;
import trackingprops.AnalyticsParams;

public class SignUpActivity extends EduGorillaBaseAppCompatActivity {
    /**
     * sendOtp hides this button while its request runs. The OTP failure paths, the OTP dialog's
     * close icon and the sign-up callbacks show it again.
     */
    @BindView(R.id.sign_up)
    public Button sign_up;
    @BindView(R.id.link_to_login)
    public ConstraintLayout link_to_login;

    /**
     * Aliased as linear_layout_states_city in onCreate. getStates makes it visible only after a
     * real state is picked while cities are enabled.
     */
    @BindView(R.id.signup_extra_fields_cities)
    public LinearLayout signup_extra_fields_cities;
    /**
     * Stays hidden unless getReferralCodeStatus gets a successful reply whose data parses to 1.
     */
    @BindView(R.id.signup_extra_fields_referral_code)
    public LinearLayout signup_extra_fields_referral_code;
    @BindView(R.id.signup_extra_fields_country)
    public LinearLayout signup_extra_fields_country;
    @BindView(R.id.signup_extra_fields_district)
    public LinearLayout signup_extra_fields_district;
    @BindView(R.id.signup_extra_fields_state)
    public LinearLayout signup_extra_fields_state;
    /**
     * verifyReferralCode makes this field non-focusable when it starts and makes it focusable
     * again only on failure. Once a code is verified, the text that validateFields sends therefore
     * stays the same as the text that was checked.
     */
    @BindView(R.id.et_referral_code)
    public TextInputEditText et_referral_code;
    @BindView(R.id.btn_verify_referral_code)
    public LoadingButton btn_verify_referral_code;
    /**
     * Shows the server's message after a referral check, in green on success and in red on
     * rejection.
     */
    @BindView(R.id.tv_discount_message)
    public TextView tv_discount_message;


    @BindView(R.id.spinner_state)
    public Spinner spinner_state;
    @BindView(R.id.spinner_cities)
    public Spinner spinner_cities;
    @BindView(R.id.spinner_district)
    public Spinner spinner_district;
    /**
     * Progress indicator shared by sendOtp, signUpViaApi and loginWithCredentials. Each of those
     * hides it again in both its success and failure callbacks.
     */
    @BindView(R.id.mkLoader)
    public MKLoader mkLoader;
    /**
     * Shared by getCities and getDistricts. Each call shows it, and each callback hides it.
     */
    @BindView(R.id.city_loader)
    public MKLoader city_loader;

    private Map<String, ArrayList<CityModal>> cityMap;

    /**
     * Its change listener keeps selected_country_code current. buildSignUpForm registers the phone
     * input with it so that isValidFullNumber can check the whole number, and addSignUpInput moves
     * it into the phone row.
     */
    @BindView(R.id.country_code_picker)
    public CountryCodePicker country_code_picker;
    /**
     * Set by the picker's change listener. If it is still null, validateFields fills it from the
     * picker's default. OTP mode 1 compares it with "91" to choose between mobile and email OTP.
     */
    String selected_country_code;
    public EditText edit_text_phone;
    @BindView(R.id.tv_already_a_member)
    public TextView tv_already_a_member;
    @BindView(R.id.tv_hello)
    public TextView tv_hello;
    @BindView(R.id.tv_fill_detail)
    public TextView tv_fill_detail;
    @BindView(R.id.tv_terms_and_privacy)
    public TextView tv_terms_and_privacy;
    @BindView(R.id.tv_login)
    public TextView tv_login;
    @BindView(R.id.main_app_background_layout_signup)
    public ConstraintLayout main_app_background_layout_signup;
    @BindView(R.id.root_container_signup)
    public ConstraintLayout root_container_signup;
    @BindView(R.id.single_app_background_layout_signup)
    public ConstraintLayout single_app_background_layout_signup;
    @BindView(R.id.terms_and_conditions_container)
    public LinearLayout terms_and_conditions_container;

    /**
     * validateFields rebuilds this from scratch on every call. The sign-up tap passes it on only
     * after validateFields returned true, and the OTP verify callback reads its email.
     */
    private SignUpModal sign_up_modal;

    /**
     * Filled by getProfileCard and read by firstLogin when it moves to the next screen.
     */
    private ProfileCardModal profileCardModal;
    @BindView(R.id.check_box_user_agreement)
    public CheckBox check_box_user_agreement;
    Context context;


    @BindView(R.id.signup_main_container)
    public ConstraintLayout signup_main_container;

    /**
     * The only read permission requested from Facebook login.
     */
    private static final String EMAIL = "email";
    /**
     * Field definitions from the server. Each entry is an array of key, label, an optional input
     * type and a mandatory flag. buildSignUpForm stores it, and validateFields walks it again in
     * the same order.
     */
    JSONArray json_array;
    /**
     * Created in setUpSocialLogin. onActivityResult forwards every result that is not the Google
     * request code to it, which is how the Facebook callback registered on it gets called.
     */
    public CallbackManager callbackManager;
    private LoginManager loginManager;
    /**
     * One progress dialog reference reused by the Facebook button, Google sign-in and OTP
     * verification. Each use replaces the reference, and the callbacks dismiss whichever dialog is
     * current.
     */
    private ProgressDialog social_progress;
    @BindView(R.id.login_facebook)
    public ImageButton login_facebook;
    @BindView(R.id.login_google)
    public ImageButton login_google;
    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from the
     * Facebook results.
     */
    private final int RC_SIGN_IN = 7;
    /**
     * Built only when a non-empty Google client id reaches setUpSocialLogin. signIn needs it to
     * get the sign-in intent.
     */
    public GoogleApiClient mGoogleApiClient;
    private androidx.appcompat.app.AlertDialog permission_alert;


    private Dialog truecallerDialog;
    private String truecaller_number = "";

    @BindView(R.id.ll_content_social_login)
    public LinearLayout ll_content_social_login;
    @BindView(R.id.signup_loader)
    public MKLoader signup_loader;

    /**
     * Social app ids taken from the intent extras or from getSocialSigningKeys. The login link
     * passes them on under the same "fb" and "google" extra names.
     */
    public String fb_key = "";
    public String google_key = "";

    @BindView(R.id.white_label_logo_signup)
    public ImageView white_label_logo_signup;

    /**
     * Carried through unchanged to the next activity by firstLogin, together with to_be_show,
     * activity_data and fire_base_exam_data.
     */
    public Data data = null;

    /**
     * These three are read from the intent only when an activity_data extra is present; otherwise
     * they keep their defaults.
     */
    public Boolean to_be_show = false;
    public String activity_data = "";
    public String fire_base_exam_data = "";

    /**
     * Null until checkOtpVerification sets it. While it is null, a sign-up tap in a white-label
     * app does nothing after validation.
     */
    public Integer is_mobile_otp_enable;

    /**
     * Set to "facebook" or "google" just before loginFromSocial, which reports it as the analytics
     * source.
     */
    public String social_login_source = "";


    // State City DropDown...............

    private String class_of_students = null;
    private String school_college_name = null;
    private String selected_district = null;
    private String selected_preference = null;
    /**
     * Current value of each field by key. Typed inputs write it on every change, the spinners
     * write their selection, and an empty string means not filled. validateFields looks up only
     * the keys listed in json_array, plus confirm_password.
     */
    HashMap<String, String> edit_text_map = new HashMap<>();
    String drop_down_text = null;
    /**
     * Last picked spinner names. edit_text_map holds the same values under "state" and "city".
     */
    private String selected_state = null, selected_cities = null;
    boolean is_text_mandatory_field = false, is_state_present = false, is_city_present = false, is_district_present = false,
            is_state_mandatory = false, is_city_mandatory = false;
    /**
     * Set by updateSignupView before the fields are fetched. When true, sendOtp and validateFields
     * also send the country code.
     */
    boolean is_international_enable = false;
    boolean is_date_mandatory = false;
    boolean is_district_mandatory = false;
    /**
     * Aliases of the bound city and district rows, set in onCreate right after binding.
     */
    LinearLayout linear_layout_states_city = null, linear_layout_states_district = null;
    @BindView(R.id.linear_layout_signup_extra_fields)
    public LinearLayout linear_layout_signup_extra_fields;

    /**
     * buildSignUpForm overwrites these for each field definition, so afterwards they hold the last
     * field's key and label.
     */
    public String text_key, text_name;

    /**
     * Passed unchanged to CommonMethods.startSMSRetriever and CommonMethods.resendOtp from the OTP
     * dialog.
     */
    private CountDownTimer count_down_timer;
    /**
     * Set by loginFromSocial and cleared by loginWithCredentials. firstLogin branches on it.
     */
    public boolean is_from_social_login = false;
    /**
     * Username for the login that follows sign-up or OTP verification: the email when the modal
     * has one, otherwise the phone.
     */
    public String user_name = "";


    /**
     * Pixel size of the _10ssp dimension, set in onCreate and applied to the country, state and
     * city spinner rows.
     */
    public float text_size;
    @BindView(R.id.spinner_country)
    public Spinner spinner_country;

    /**
     * Set true only by a successful verifyReferralCode. validateFields then adds the code to the
     * custom fields instead of blocking on unverified text.
     */
    private Boolean is_coupon_verified = false;

    public String drop_down_key;

    /**
     * Adds a star to the country hint, as in "Country*".
     */
    public boolean is_country_mandatory = false;
    private String selected_country;

    public String dropdown_name;

    /**
     * Views paired with a flag, handed to Utils.setAppDynamicTheme by setAppDynamicColor.
     */
    public HashMap<View , Boolean> views_map;

    /**
     * Encodes bytes as Base64 text. On API 26 and later it uses java.util.Base64; older Android
     * releases lack that class, so they get android.util.Base64 with its DEFAULT flags instead.
     */
    private static String Base64StringConversion(byte[] actualByte) {
        String base64 = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            base64 = Base64.getEncoder().encodeToString(actualByte);
        } else {
            base64 = android.util.Base64.encodeToString(actualByte, android.util.Base64.DEFAULT);
        }
        return base64;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife binds, because binding looks up the views in
        // this content.
        setContentView(R.layout.activity_sign_up);
        context = SignUpActivity.this;

        // Binding has to come before any use of the @BindView fields. The two aliases on the next
        // lines copy references that exist only after this call.
        ButterKnife.bind(this, getWindow().getDecorView());
        linear_layout_states_city = signup_extra_fields_cities;
        linear_layout_states_district = signup_extra_fields_district;
        country_code_picker.setOnCountryChangeListener(() -> selected_country_code = country_code_picker.getSelectedCountryCode());
        // Records in preferences that the first launch is over.
        PrefsHelper.putBoolean("is_first_launch", false);
        AppController application = (AppController) getApplication();

        text_size = context.getResources().getDimension(R.dimen._10ssp);
        // The policy digest is the Base64 of a JSON array with two names: the app name, and a
        // developer name. White-label builds pick the developer name from package-name substrings,
        // falling back to whitelabel_developer_name; other builds use developer_name. For example,
        // the names A and B give the JSON text ["A","B"], and its UTF-8 bytes are what gets
        // encoded.
        ArrayList<String> policy_file_name_list = new ArrayList<>(2);
        policy_file_name_list.add(getResources().getString(R.string.app_name));
        String parameter_developer_name = CommonMethods.isWhiteLabelApp(context)
                ? (context.getPackageName().contains("smartlearning")
                ? "Smart Learning"
                : context.getPackageName().contains("education")
                ? "Education Store"
                : context.getPackageName().contains("advancededucation")
                ? "Advanced Education"
                : context.getPackageName().contains("edusphere") ? "EduSphere" : getResources().getString(R.string.whitelabel_developer_name))
                : getResources().getString(R.string.developer_name);
        policy_file_name_list.add(parameter_developer_name);
        JSONArray array = new JSONArray(policy_file_name_list);
        String policy_file_name_list_string = array.toString();
        String base_64_policy_url = Base64StringConversion(policy_file_name_list_string.getBytes(StandardCharsets.UTF_8));
        CommonMethods.checkInternetConnectivity(this);

        // Regular builds link both the terms and the data policy inside i_agree_with and show one
        // of the two background layouts. White-label builds link only the data policy.
        if (!CommonMethods.isWhiteLabelApp(context)) {
            String whole_message = getString(R.string.i_agree_with);

            String terms_and_conditions = getString(R.string.terms_and_conditions);
            String data_policy = getString(R.string.data_policy);

            SpannableString spannableString = new SpannableString(whole_message);

            int termsStartIndex = whole_message.indexOf(terms_and_conditions);
            int termsEndIndex = termsStartIndex + terms_and_conditions.length();

            int dataPolicyStartIndex = whole_message.indexOf(data_policy);
            int dataPolicyEndIndex = dataPolicyStartIndex + data_policy.length();

            ClickableSpan clickableSpanTerms = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent in = new Intent(context, AppWebView.class);
                    in.putExtra("title", getString(R.string.terms_and_conditions));
                    in.putExtra("url", "https://appvendor.example/terms-and-conditions/");
                    startActivity(in);
                }
            };

            ClickableSpan clickableSpanDataPolicy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent in = new Intent(context, AppWebView.class);
                    in.putExtra("title", getString(R.string.data_policy));
                    // The data policy page gets the Base64 digest of the two names as a query
                    // parameter.
                    in.putExtra("url", CommonMethods.getBaseUrl() + "/static/media/android-wl-privacy-policy.html?digest=" + base_64_policy_url);
                    startActivity(in);
                }
            };

            spannableString.setSpan(clickableSpanTerms, termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpanDataPolicy, dataPolicyStartIndex, dataPolicyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_terms_and_privacy.setText(spannableString);
            // LinkMovementMethod is what routes taps to the ClickableSpans; without it the text
            // shows but onClick never runs.
            tv_terms_and_privacy.setMovementMethod(LinkMovementMethod.getInstance());
            terms_and_conditions_container.setVisibility(View.VISIBLE);
            // Single-app builds show their own background layout; other regular builds show the
            // main one.
            if (CommonMethods.isSingleApp(context)) {
                single_app_background_layout_signup.setVisibility(View.VISIBLE);
            } else {
                main_app_background_layout_signup.setVisibility(View.VISIBLE);
            }
        } else {
            String terms_and_conditions = getString(R.string.terms_and_privacy_policy_whitelabel);
            String data_policy = getString(R.string.data_policy);

            SpannableString spannableString = new SpannableString(terms_and_conditions);
            int dataPolicyStartIndex = terms_and_conditions.indexOf(data_policy);
            int dataPolicyEndIndex = dataPolicyStartIndex + data_policy.length();

            ClickableSpan clickableSpanDataPolicy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent in = new Intent(context, AppWebView.class);
                    in.putExtra("title", getString(R.string.data_policy));
                    in.putExtra("url", CommonMethods.getBaseUrl() + "/static/media/android-wl-privacy-policy.html?digest=" + base_64_policy_url);
                    startActivity(in);
                }
            };

            spannableString.setSpan(clickableSpanDataPolicy, dataPolicyStartIndex, dataPolicyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_terms_and_privacy.setText(spannableString);
            tv_terms_and_privacy.setMovementMethod(LinkMovementMethod.getInstance());
            terms_and_conditions_container.setVisibility(View.VISIBLE);
            // Pans the window instead of resizing it when the keyboard opens in white-label
            // builds.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Two package names show the rectangular logo. Every other white-label package instead
            // gets its root container centred with full-width FrameLayout parameters.
            if(context.getPackageName().equals("com.app.testseries.mocktest247") || context.getPackageName().equals("com.app.testseries.englishtutoriallab")) {
                // Show white label logo on signup screen
                white_label_logo_signup.setVisibility(View.VISIBLE);
                white_label_logo_signup.setImageResource (R.drawable.logo_rect);
            }
            else{
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                root_container_signup.setLayoutParams(layoutParams);
            }
        }

        // May be null; it is passed along as-is to the next activity.
        data = (Data) getIntent().getSerializableExtra("data");


        // The two optional extras are read only when activity_data is present, so to_be_show stays
        // false and the strings stay empty otherwise.
        if ((getIntent().getExtras() != null) && (getIntent().getStringExtra("activity_data") != null)) {
            to_be_show = getIntent().getBooleanExtra("to_be_show", false);
            activity_data = getIntent().getStringExtra("activity_data");
            fire_base_exam_data = getIntent().getStringExtra("firebase_exam_data");
        }

        // When both social extras are missing, the ids are fetched from the server. Otherwise
        // setup runs after 2000 ms and reads the extras again. Exceptions thrown while choosing
        // are only printed.
        try {
            fb_key = getIntent().getStringExtra("fb");
            google_key = getIntent().getStringExtra("google");
            if (fb_key == null && google_key == null) {
                getSocialSigningKeys();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        setUpSocialLogin(getIntent().getStringExtra("fb"), getIntent().getStringExtra("google"));
                    }
                }, 2000);

            }
        } catch (Exception e) {
            System.out.print(e);
        }
        Utils.appInstalledOrNot("com.truecaller", context);
        // The empty check uses the raw text and the length check uses trimmed text. "ABCDE12345"
        // with surrounding spaces trims to 10 characters and is verified. Nine characters, or only
        // spaces, get the length toast.
        btn_verify_referral_code.setOnClickListener(view -> {
            if (et_referral_code.getText().toString().isEmpty()) {
                Toast.makeText(application, getResources().getString(R.string.please_fill_referral_code_first), Toast.LENGTH_SHORT).show();
            } else if (et_referral_code.getText().toString().trim().length() == 10) {
                verifyReferralCode(et_referral_code.getText().toString().trim());
            } else {
                Toast.makeText(application, getResources().getString(R.string.referral_code_length_should_be_ten_digit), Toast.LENGTH_SHORT).show();
            }
        });
        // Referral visibility, SMS provider and international checks start in parallel. The main
        // container stays invisible until getSignUpExtraFields or getStates reveals it.
        getReferralCodeStatus();
        CommonMethods.checkSmsProviderEnabled(SignUpActivity.this, "SignUpActivity");
        signup_main_container.setVisibility(View.INVISIBLE);
        CommonMethods.checkInternationalAppAndDoCallback(this, "SignUpActivity");
        setAppDynamicColor();
        // validateFields runs first and shows its own toasts; the agreement box is checked only
        // afterwards. Regular builds always sign up directly without any OTP.
        sign_up.setOnClickListener(view -> {
            if (validateFields()) {
                if (!check_box_user_agreement.isChecked()) {
                    Toast.makeText(application, getString(R.string.terms_conditions_not_accepted), Toast.LENGTH_SHORT).show();
                } else if (check_box_user_agreement.isChecked() && sign_up_modal != null) {
                    if (!CommonMethods.isWhiteLabelApp(context)) {
                        signUpViaApi(sign_up_modal);
                    } else if (is_mobile_otp_enable != null) {
                        // is_mobile_otp_enable must be set through checkOtpVerification before a
                        // white-label tap does anything. Mode 1 uses a mobile OTP
                        // for country code 91 and an email OTP otherwise. Mode 2 always uses
                        // email, mode 3 signs up without an OTP, and any other value does nothing.
                        if (is_mobile_otp_enable.equals(1)) {
                            sendOtp(sign_up_modal, !selected_country_code.equals("91"));
                        } else if (is_mobile_otp_enable.equals(2)) {
                            sendOtp(sign_up_modal, true);
                        } else if (is_mobile_otp_enable.equals(3)) {
                            signUpViaApi(sign_up_modal);
                        }
                    }
                }
            }
        });
        // Hands the social ids to the login screen. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
        // existing login activity forward instead of starting another, and this screen then
        // finishes.
        link_to_login.setOnClickListener(view -> {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("fb", fb_key);
            intent.putExtra("google", google_key);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
            finish();
        });
    }

    /**
     * Clicks the verify button, so the same empty and length checks from onCreate run.
     */
    public static void onReferralVerifyClicked(SignUpActivity activity, AppController application, View view) {
        activity.btn_verify_referral_code.performClick();
    }

    /**
     * Shows the referral row only when the reply has status true and its data parses to 1. Any
     * other value, or a network failure, leaves the row hidden.
     */
    private void getReferralCodeStatus() {
        ApiServiceFactory.createService(false, ApiInterface.class).getReferralCodeStatus().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response res = ApiClient.getResponseModal(response.body());
                if (response.body() != null && res.getStatus()) {
                    if (Integer.parseInt(res.getResult().getData()) == 1){
                        signup_extra_fields_referral_code.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Locks the field and shows a spinner on the button, then asks the server to check the code.
     * Success marks the coupon as verified and keeps the field locked. Rejection clears the field
     * and unlocks it for another try.
     */
    private void verifyReferralCode(String referral_code) {
        btn_verify_referral_code.showLoading();
        et_referral_code.setFocusable(false);
        ApiInterface request = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject jsonObject = new JSONObject();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The first part is an unnamed JSON part holding an empty object; the code itself travels
        // in the referrer_code form field.
        builder.addPart(MultipartBody.Part.create(null, RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())));
        builder.addFormDataPart("referrer_code", referral_code);

        request.verifyReferralCode(builder.build()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response res = ApiClient.getResponseModal(response.body());
                // Success shows a tick on the button and the server's message in green, and sets
                // is_coupon_verified for validateFields.
                if (response.body() != null && res.getStatus()) {
                    btn_verify_referral_code.hideLoading();
                    btn_verify_referral_code.setButtonText("✓");
                    tv_discount_message.setText(res.getMsg());
                    tv_discount_message.setTextColor(context.getResources().getColor(R.color.green));
                    is_coupon_verified = true;
                } else {
                    btn_verify_referral_code.hideLoading();
                    et_referral_code.setText("");
                    tv_discount_message.setText(res.getMsg());
                    tv_discount_message.setTextColor(context.getResources().getColor(R.color.edugorilla_red));
                    et_referral_code.setFocusableInTouchMode(true);
                    btn_verify_referral_code.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure clears the field and shows the error text. is_coupon_verified
                // stays as it was.
                et_referral_code.setText("");
                btn_verify_referral_code.hideLoading();
                et_referral_code.setFocusableInTouchMode(true);
                Toast.makeText(SignUpActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the sign-up form to the email or the mobile OTP endpoint. On success it opens the OTP
     * dialog with the signup auth header and the same request body, so a resend from the dialog
     * can send identical data.
     */
    private void sendOtp(SignUpModal signUpModal, Boolean send_verification_code_email) {
        sign_up.setVisibility(View.INVISIBLE);
        mkLoader.setVisibility(View.VISIBLE);
        // Missing custom fields become an empty object, so the custom_fields part is "{}" rather
        // than a null string.
        if (signUpModal.getCustomFields() == null)
            signUpModal.setCustomFields(new JsonObject());
        String email;
        // A null email is sent as an empty string, because every form part needs a value.
        if (signUpModal.getEmail() == null) {
            email = "";
        } else {
            email = signUpModal.getEmail();
        }
        MultipartBody.Builder builder;
        // The only difference between the two forms is the country_code part, which international
        // mode adds.
        if (is_international_enable) {
            builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("full_name", signUpModal.getFull_name());
            builder.addFormDataPart("phone", signUpModal.getPhone());
            builder.addFormDataPart("country_code", signUpModal.getCountry_code());
            builder.addFormDataPart("email", email);
            builder.addFormDataPart("password", signUpModal.getPassword());
            builder.addFormDataPart("custom_fields", signUpModal.getCustomFields().toString());
        } else {
            builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("full_name", signUpModal.getFull_name());
            builder.addFormDataPart("phone", signUpModal.getPhone());
            builder.addFormDataPart("email", email);
            builder.addFormDataPart("password", signUpModal.getPassword());
            builder.addFormDataPart("custom_fields", signUpModal.getCustomFields().toString());
        }

        RequestBody body = builder.build();
        ApiInterface request = ApiServiceFactory.createService(false, ApiInterface.class);
        Call<String> call;
        // true selects the email OTP endpoint; false selects the mobile one.
        if (send_verification_code_email) {
            call = request.sendEmailOtp(body);
        } else {
            call = request.sendMobileOtp(body);
        }

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response res = ApiClient.getResponseModal(response.body());
                // The signup auth header is read before the status check and handed to the dialog,
                // which needs it when verifying.
                String signup_auth_token = response.raw().headers().get("X-Device-Signup-Auth");
                // On success the sign-up button stays hidden; the dialog's close icon shows it
                // again.
                if (res.getStatus()) {
                    showOtpPopUp(signup_auth_token, send_verification_code_email, signUpModal, body);
                    mkLoader.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(SignUpActivity.this, res.getMsg(), Toast.LENGTH_SHORT).show();
                    mkLoader.setVisibility(View.INVISIBLE);
                    sign_up.setVisibility(View.VISIBLE);
                    sign_up.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
                sign_up.setVisibility(View.VISIBLE);
                sign_up.setEnabled(true);
            }
        });
    }

    /**
     * Direct sign-up with the whole modal as JSON. On success it logs in at once with the same
     * credentials through loginWithCredentials.
     */
    private void signUpViaApi(SignUpModal signUpModal) {
        mkLoader.setVisibility(View.VISIBLE);
        ApiInterface request = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Gson gson = new Gson();
        // Gson serialises the whole modal object into one JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(signUpModal));
        request.SignUp(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                // analytics
                SharedPreferences analytics_essentials = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
                String fb_app_id = analytics_essentials.getString("fb_app_id", null);
                if (fb_app_id != null) {
                    try {
                        FacebookSdk.setApplicationId(fb_app_id);
                        FacebookSdk.setAutoLogAppEventsEnabled(true);
                        AppEventsLogger.newLogger(getApplication().getApplicationContext()).logEvent("AppVendorSignUp");
                    } catch (Exception e) {
                        Timber.e("Error in facebook analytics : %s", e.toString());
                    }
                }
                // analytics
                mkLoader.setVisibility(View.INVISIBLE);
                sign_up.setVisibility(View.VISIBLE);
                Timber.d("SignUp Response: %s", response.body());
                sign_up.setEnabled(true);
                Response mResponse = ApiClient.getResponseModal(response.body());
                if (mResponse.getStatus()) {
                    Toast.makeText(context, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                    // The phone is stored as "mobile" before logging in. getProfileCard overwrites
                    // it later with the profile's number.
                    PrefsHelper.putString("mobile", signUpModal.getPhone());

                    response.raw().headers().get("X-Device-Signup-Auth");
                    // Logs in with the email when there is one, otherwise with the phone, using
                    // the password just chosen.
                    if (signUpModal.getEmail() == null) {
                        user_name = signUpModal.getPhone();
                    } else user_name = signUpModal.getEmail();
                    loginWithCredentials(user_name, signUpModal.getPassword());

                    // A successful sign-up is reported to both analytics paths with type success
                    // and source appvendor.
                    AnalyticsParams params = new AnalyticsParams();
                    params.put("type", "success");

                    params.put("source", "appvendor");
                    params.put("app_name", getString(R.string.app_name));
                    params.put("app_package", getPackageName());

                    Bundle bundle = new Bundle();
                    bundle.putString("type", "success");
                    bundle.putString("source", "appvendor");
                    AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "signup");

                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("signup", params);
                } else {
                    // A rejected sign-up shows the server's message and reports type fail with
                    // that message.
                    Utils.showSnackBarLong(sign_up, mResponse.getMsg());

                    AnalyticsParams params = new AnalyticsParams();
                    params.put("type", "fail");
                    params.put("error", mResponse.getMsg());
                    params.put("source", "appvendor");
                    params.put("app_name", getString(R.string.app_name));
                    params.put("app_package", getPackageName());

                    Bundle bundle = new Bundle();
                    bundle.putString("type", "fail");
                    bundle.putString("error", mResponse.getMsg());
                    bundle.putString("source", "appvendor");
                    AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "signup");

                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("signup", params);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure restores the button and reports the exception's message as the
                // analytics error.
                mkLoader.setVisibility(View.INVISIBLE);
                sign_up.setVisibility(View.VISIBLE);
                sign_up.setEnabled(true);
                Timber.e("response error: %s", t.getLocalizedMessage());

                AnalyticsParams params = new AnalyticsParams();
                params.put("type", "fail");
                params.put("error", t.getLocalizedMessage());
                params.put("source", "appvendor");
                params.put("app_name", getString(R.string.app_name));
                params.put("app_package", getPackageName());

                Bundle bundle = new Bundle();
                bundle.putString("type", "fail");
                bundle.putString("error", t.getLocalizedMessage());
                bundle.putString("source", "appvendor");
                AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "signup");

                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("signup", params);
            }
        });
    }

    /**
     * Opens a non-cancelable OTP dialog for the email or phone in signUpModal and starts the
     * resend timer. On a verified code it logs in with the new credentials. It closes only through
     * its close icon or a successful verification.
     */
    private void showOtpPopUp(String signup_auth_token, Boolean send_verification_code_email, SignUpModal signUpModal, RequestBody body) {
        // Skips everything when the activity is finishing, because a dialog cannot be shown on a
        // finishing activity's window.
        if (!((Activity) context).isFinishing()) {
            final Dialog otpdialogbox = new Dialog(context);
            otpdialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
            otpdialogbox.setCancelable(false);
            otpdialogbox.setContentView(R.layout.otp_pop_up_design);
            otpdialogbox.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            otpdialogbox.setCanceledOnTouchOutside(false);
            otpdialogbox.setCancelable(false);

            TextView txt_email_or_phone_no = otpdialogbox.findViewById(R.id.txt_email_or_phone_number);
            TextView tv_verify_its_you = otpdialogbox.findViewById(R.id.tv_verify_its_you);
            TextView tv_enter_the_otp = otpdialogbox.findViewById(R.id.tv_enter_the_otp);
            Button btn_verify = otpdialogbox.findViewById(R.id.btn_verify);
            ImageView iv_close = otpdialogbox.findViewById(R.id.iv_close);

            TextView tv_resend_code = otpdialogbox.findViewById(R.id.tv_resend_code);
            ProgressBar progressBar_resend = otpdialogbox.findViewById(R.id.progressbar_resend);
            TextView resend_timer = otpdialogbox.findViewById(R.id.tv_time);
            OtpView edt_otp = otpdialogbox.findViewById(R.id.et_otp);

            otpdialogbox.show();

            tv_resend_code.setVisibility(View.GONE);
            progressBar_resend.setVisibility(View.GONE);
            resend_timer.setVisibility(View.VISIBLE);
            // Starts the resend countdown. tv_resend_code and the resend progress bar start
            // hidden, and resend_timer shows the countdown.
            CommonMethods.startSMSRetriever(resend_timer, tv_resend_code, this, count_down_timer);
            // A resend targets the same channel as the first send and passes the original form
            // body to CommonMethods.resendOtp.
            tv_resend_code.setOnClickListener(view -> {

                String data;
                Boolean isVerificationCodeSentOnMobileNumber;
                Boolean isVerificationCodeSentOnEmail;
                CountDownTimer countDownTimer;
                if(send_verification_code_email){
                     data = signUpModal.getEmail();
                     isVerificationCodeSentOnEmail = true;
                     countDownTimer = count_down_timer;
                     isVerificationCodeSentOnMobileNumber = false;
                }
                else{
                    data = signUpModal.getPhone();
                    isVerificationCodeSentOnMobileNumber = true;
                    countDownTimer = count_down_timer;
                    isVerificationCodeSentOnEmail = false;
                }
                CommonMethods.resendOtp(progressBar_resend, tv_resend_code, data,
                        resend_timer, isVerificationCodeSentOnEmail, SignUpActivity.this, countDownTimer, body, isVerificationCodeSentOnMobileNumber);
            });

            // Closing restores the sign-up button so the user can correct the form and try again.
            iv_close.setOnClickListener(view -> {
                otpdialogbox.dismiss();
                sign_up.setVisibility(View.VISIBLE);
                sign_up.setEnabled(true);
            });

            if (send_verification_code_email)
                txt_email_or_phone_no.setText(signUpModal.getEmail());
            else
                txt_email_or_phone_no.setText(signUpModal.getPhone());
            // Codes shorter than 6 characters are rejected locally. For example, "12345" gets the
            // invalid toast and a red underline, while a 6-digit code is sent.
            btn_verify.setOnClickListener(view_btn_verify -> {
                Utils.hideSoftKeyboardView(btn_verify);
                if (edt_otp.getText().toString().length() < 6) {
                    Toast.makeText(context, getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
                    edt_otp.setLineColor(getResources().getColor(R.color.edugorilla_light_red));
                } else {
                    social_progress = new ProgressDialog(context);
                    social_progress.setMessage(getResources().getString(R.string.verifying_otp));
                    social_progress.setCancelable(false);
                    social_progress.show();

                    HashMap<String, String> header_cookies = new HashMap<>();

                    // A token already stored under X-Device-Signup-Auth in preferences takes
                    // priority over the one from the send response.
                    header_cookies.put("X-Device-Signup-Auth", PrefsHelper.contains("X-Device-Signup-Auth")
                            ? PrefsHelper.getString("X-Device-Signup-Auth") : signup_auth_token);
                    ApiInterface request = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

                    Call<String> otp_call;
                    // Email mode sends the email with the code. Mobile mode sends only the code
                    // and relies on the auth header.
                    if (send_verification_code_email) {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        builder.addFormDataPart("email", sign_up_modal.getEmail());
                        builder.addFormDataPart("otp", edt_otp.getText().toString());
                        otp_call = request.verifyOtp(header_cookies, builder.build());
                    } else {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        builder.addFormDataPart("otp", edt_otp.getText().toString());
                        otp_call = request.verifyMobileOtp(header_cookies, builder.build());
                    }
                    otp_call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                            Response mResponse = ApiClient.getResponseModal(response.body());
                            // On a match the stored token is removed, and the login uses the email
                            // if present, else the phone, with the chosen password.
                            if (mResponse.getStatus()) {
                                PrefsHelper.remove("X-Device-Signup-Auth");
                                social_progress.dismiss();
                                if (signUpModal.getEmail() == null) {
                                    user_name = signUpModal.getPhone();
                                } else user_name = signUpModal.getEmail();
                                loginWithCredentials(user_name, signUpModal.getPassword());
                                otpdialogbox.dismiss();
                            } else {
                                social_progress.dismiss();
                                edt_otp.getText().clear();
                                edt_otp.setLineColor(getResources().getColor(R.color.edugorilla_light_red));
                                Toast.makeText(context, getResources().getString(R.string.otp_not_match), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // A network failure keeps the dialog and the typed code, so verifying
                            // can be tried again.
                            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                            social_progress.dismiss();
                        }
                    });
                }
            });
            // The close icon and the texts take theme colours from preferences only when those
            // keys exist.
            CommonMethods.setImageDynamicColor(iv_close, getDrawable(R.drawable.ic_close_white_24dp));
            if (PrefsHelper.contains("app_btn_background_color")) {
                ResourceHelpers.setTintFromColor("app_btn_background_color", btn_verify);
            }
            if (PrefsHelper.contains("btn_text_color")) {
                ThemeColorHelper.applyTextColor("btn_text_color", btn_verify);
            }
            if (PrefsHelper.contains("heading_text_color")) {
                ThemeColorHelper.applyTextColor("heading_text_color", tv_verify_its_you);
            }
            if (PrefsHelper.contains("description_text_color")) {
                tv_enter_the_otp.setTextColor(Color.parseColor(PrefsHelper.getString("description_text_color")));
                txt_email_or_phone_no.setTextColor(Color.parseColor(PrefsHelper.getString("description_text_color")));
            }
        }
    }

    /**
     * Sets the OTP mode the white-label sign-up tap branches on. Until this runs, such taps do
     * nothing after validation.
     */
    public void checkOtpVerification(Integer is_mobile_otp_enable) {
        this.is_mobile_otp_enable = is_mobile_otp_enable;
    }

    /**
     * Facebook, Google social login
     */
    private void getSocialSigningKeys() {
        ApiInterface request = ApiServiceFactory.createService(false, ApiInterface.class);

        request.getSocial().enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // Data equal to "{}" means no social provider is configured, and the panel keeps
                // its layout default.
                if (response.body() != null) {
                    Timber.d("**social %s", response.body());
                    Response mResponse = ApiClient.getResponseModal(response.body());
                    String result_string = mResponse.getResult().getData();
                    if (!result_string.equals("{}")) {
                        JSONObject result = null;
                        try {
                            result = new JSONObject(result_string);
                            String facebook_id = "", google_id = "";
                            if (result.has("fb_app_id")) {
                                facebook_id = result.get("fb_app_id").toString();
                            }
                            if (result.has("google_client_id")) {
                                google_id = result.get("google_client_id").toString();
                            }
                            // The panel appears if either id is non-empty; setUpSocialLogin then
                            // reveals only the button whose id is non-empty.
                            if (!google_id.equals("") || !facebook_id.equals("")) {
                                ll_content_social_login.setVisibility(View.VISIBLE);
                                fb_key = facebook_id;
                                google_key = google_id;
                                setUpSocialLogin(facebook_id, google_id);
                            }

                        } catch (JSONException e) {
                            // Data that is not valid JSON hides the social panel, as does a
                            // network failure.
                            ll_content_social_login.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ll_content_social_login.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The flag is set before the field request starts, so the form and OTP request use the right
     * mode.
     */
    public void updateSignupView(Boolean is_international_enable) {
        this.is_international_enable = is_international_enable;
        getSignUpExtraFields();
    }

    /**
     * Builds the Google client when google_key is non-empty and sets the Facebook app id when
     * fb_key is non-empty, revealing each matching button. It then registers the Facebook callback
     * and the click handlers for both buttons. google_key and fb_key must be non-null, because
     * both are compared with "" directly.
     */
    private void setUpSocialLogin(String fb_key, String google_key) {
        Timber.d("social ids facebood:  %s \n Google: %s", fb_key, google_key);
        //Google
        if (!google_key.equals("")) {
            // The key is the numeric part of the client id. For example, "123" becomes
            // "123.apps.googleusercontent.com".
            String server_client_id = google_key + ".apps.googleusercontent.com";
            // Sign-in options built from the defaults with e-mail scope and an id token request
            GoogleSignInOptions default_options = GoogleSignInOptions.K1;
            new HashSet<>();
            new HashMap<>();
            // Each setting of default_options is copied into a local, so that a new options object
            // can be built with server_client_id in its place.
            Objects.requireNonNull(default_options, "null reference");
            Set<Scope> scopes = new HashSet<>(default_options.b);
            boolean server_auth_code_requested = default_options.e;
            boolean force_code_for_refresh_token = default_options.f;
            String previous_server_client_id = default_options.g;
            Account account = default_options.c;
            String hosted_domain = default_options.h;
            Map extensions = GoogleSignInOptions.y(default_options.q);
            String log_session_id = default_options.x;
            scopes.add(GoogleSignInOptions.M1);
            // checkNotEmpty rejects an empty id. checkArgument rejects defaults that already carry
            // a different server client id. Either check throws and stops the setup.
            Preconditions.checkNotEmpty(server_client_id);
            Preconditions.checkArgument(previous_server_client_id == null || previous_server_client_id.equals(server_client_id),
                    "two different server client ids provided");
            // When P1 is in the set, O1 is removed. N1 is added when there is no account or the
            // set is non-empty.
            if (scopes.contains(GoogleSignInOptions.P1)) {
                Scope scope = GoogleSignInOptions.O1;
                if (scopes.contains(scope)) {
                    scopes.remove(scope);
                }
            }
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.N1);
            }
            // The copied settings are passed back in with the new server client id and true in the
            // fourth position.
            GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, server_auth_code_requested,
                    force_code_for_refresh_token, server_client_id, hosted_domain, extensions, log_session_id);
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            // enableAutoManage ties the client's connect and disconnect to this activity's
            // lifecycle. A connection failure shows the not-available toast.
            builder.enableAutoManage(this, connectionResult -> Toast.makeText(context, getString(R.string.google_sign_in_not_available), Toast.LENGTH_SHORT).show());
            builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
            mGoogleApiClient = builder.build();
            login_google.setVisibility(View.VISIBLE);
        }
        // Facebook
        if (!fb_key.equals("")) {
            // The app id has to be set before LoginManager runs a Facebook login.
            FacebookSdk.setApplicationId(fb_key);
            login_facebook.setVisibility(View.VISIBLE);
        }
        // A new callback manager is created on every call, and onActivityResult forwards Facebook
        // results to it.
        callbackManager = new CallbackManagerImpl();

        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                if (social_progress != null) {
                    social_progress.dismiss();
                }
                // The token is read here so that the asynchronous Graph callback can send it with
                // the profile data.
                String token = loginResult.getAccessToken().getToken();
                GraphRequest mRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    //parsing fbData
                    Timber.d("LoginActivity %s ", response.toString());
                    Bundle facebookData = getFacebookData(object);
                    loginFromFacebook(facebookData, token);
                });

                // Only these profile fields are requested; getFacebookData copies those that come
                // back.
                Bundle permissionParam = new Bundle();
                permissionParam.putString("fields", "id, first_name, last_name, email,gender, birthday, location");

                mRequest.setParameters(permissionParam);
                mRequest.executeAsync();

            }

            @Override
            public void onCancel() {
                if (social_progress != null) {
                    social_progress.dismiss();
                }
            }

            @Override
            public void onError(FacebookException exception) {
                if (social_progress != null) {
                    social_progress.dismiss();
                }
                System.out.println("onError");
                exception.printStackTrace();
            }
        });

        // Both buttons route through static helpers back to instance methods on this activity.
        login_facebook.setOnClickListener(v -> {
            onFacebookLoginClicked(SignUpActivity.this, EMAIL, v);
        });
        //Google
        login_google.setOnClickListener(v -> {
            onGoogleLoginClicked(SignUpActivity.this, v);
        });
    }

    /**
     * Starts Google sign-in on the given activity.
     */
    public static void onGoogleLoginClicked(SignUpActivity activity, View v) {
        activity.signIn();
    }

    /**
     * Starts Facebook login with the given permission.
     */
    public static void onFacebookLoginClicked(SignUpActivity activity, String EMAIL, View v) {
        activity.onFacebookLoginClickedBody(EMAIL, v);
    }

    /**
     * Shows a progress dialog, which the Facebook callback dismisses on success, cancel or error,
     * and asks for the email read permission.
     */
    private void onFacebookLoginClickedBody(String EMAIL, View v) {
        social_progress = new ProgressDialog(context);
        social_progress.setMessage(getString(R.string.getting_data_test));
        social_progress.show();
        loginManager.logInWithReadPermissions(this, Arrays.asList(new String[]{EMAIL}));
    }

    /**
     * Shows a full-width, content-height dialog from truecaller_dialog_design. Its width and
     * height are set after AlgorithmHelpers fills layoutParams, so those two values win.
     */
    private void showTruecallerDialog() {
        truecallerDialog = new Dialog(context);
        truecallerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        truecallerDialog.setContentView(R.layout.truecaller_dialog_design);
        truecallerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        AlgorithmHelpers.copyWindowAttributes(truecallerDialog, layoutParams);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        truecallerDialog.getWindow().setAttributes(layoutParams);
        Button btn_truecaller = truecallerDialog.findViewById(R.id.btn_truecaller);
        Button dismiss = truecallerDialog.findViewById(R.id.btn_dismiss);
        dismiss.setOnClickListener(view -> {
            onTruecallerDismissClicked(SignUpActivity.this, view);
        });

        truecallerDialog.show();
    }

    /**
     * Dismisses the dialog stored in truecallerDialog.
     */
    public static void onTruecallerDismissClicked(SignUpActivity activity, View view) {
        activity.truecallerDialog.dismiss();
    }

    /**
     * Shows a non-cancelable progress dialog and starts Google's sign-in activity.
     * onActivityResult dismisses the dialog when RC_SIGN_IN returns. mGoogleApiClient must already
     * be built by setUpSocialLogin.
     */
    private void signIn() {
        social_progress = new ProgressDialog(context);
        social_progress.setMessage("Please wait....");
        social_progress.setCancelable(false);
        social_progress.show();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * A successful result goes on to loginFromGoogle. Otherwise the status is logged and a
     * one-button alert says Google sign-in is not available.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Timber.d("handleSignInResult: %s", result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            loginFromGoogle(acct);
        } else {
            Timber.d("Google response: %s  %s", result.getStatus().getStatusMessage(), result.getStatus().getStatusCode());
            CustomAlertDialog builder = new CustomAlertDialog(context);
            builder.setBody(getString(R.string.google_signin_is_not_available_now));
            builder.setButton3(getString(R.string.text_ok), v -> onAlertDismissClicked(builder, v));
            builder.show();
        }
    }

    public static void onAlertDismissClicked(CustomAlertDialog builder, View v) {
        builder.dismiss();
    }

    /**
     * Copies the Graph response into a Bundle and adds a profile picture link of 200 by 150 built
     * from the id. Keys missing from the response are left out. Any exception, such as a missing
     * id, returns null.
     */
    private Bundle getFacebookData(JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            String id = object.getString("id");
            URL profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?width=200&height=150");
            Timber.d("profile_pic %s", profile_pic);
            bundle.putString("profile_pic", profile_pic.toString());
            bundle.putString("idFacebook", id);
            if (object.has("first_name"))
                bundle.putString("first_name", object.getString("first_name"));
            if (object.has("last_name"))
                bundle.putString("last_name", object.getString("last_name"));
            if (object.has("email"))
                bundle.putString("email", object.getString("email"));
            if (object.has("gender"))
                bundle.putString("gender", object.getString("gender"));
            if (object.has("birthday"))
                bundle.putString("birthday", object.getString("birthday"));
            if (object.has("location"))
                bundle.putString("location", object.getJSONObject("location").getString("name"));
            return bundle;
        } catch (Exception e) {
            Timber.d("Error while getting facebook data: %s", e.getLocalizedMessage());
        }
        return null;
    }

    private void loginFromFacebook(Bundle bundle, String token) {
        // TreeMap sends the form keys in alphabetical order.
        Map<String, String> post_data = new TreeMap<>();
        try {

            post_data.put("from", "fb");
            post_data.put("id", bundle.getString("idFacebook"));
            post_data.put("name", bundle.getString("first_name") + " " + bundle.getString("last_name"));
            post_data.put("email", bundle.getString("email"));
            post_data.put("idToken", token);//token
            post_data.put("imgURL", bundle.getString("profile_pic"));
            // Facebook login goes on only when an email came back; otherwise an error dialog
            // explains that no email was found.
            if (bundle.getString("email") != null) {
                social_login_source = "facebook";
                loginFromSocial(post_data);
            } else {
                new Dialogs(context);
                Dialogs.showErrorDialog(context, getResources().getString(R.string.emalinotfound_error_message));
            }

        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_in_login_by_social), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Fills the same form keys as the Facebook path from the account. Any exception while reading
     * the account, such as a null f, shows the toast asking the user to log in by email.
     */
    private void loginFromGoogle(GoogleSignInAccount account) {
        Map<String, String> post_data = new TreeMap<>();
        try {

            post_data.put("from", "google");
            post_data.put("id", account.b);
            post_data.put("name", account.e);
            post_data.put("email", account.d);
            post_data.put("idToken", account.c);
            post_data.put("imgURL", account.f.toString());
            social_login_source = "google";
            loginFromSocial(post_data);

        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_in_login_please_Login_by_email), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();
        }

    }

    /**
     * Posts the social form to the combined login and sign-up endpoint under a non-cancelable
     * dialog. On success it records analytics as login or signup, stores the login cookie and
     * moves on to getProfileCard.
     */
    private void loginFromSocial(Map<String, String> post_data) {

        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage(getString(R.string.loggin_in));
        pDialog.setCancelable(false);
        pDialog.show();

        ApiInterface request = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        request.makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1", post_data).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The dialog is dismissed only while the activity is alive, because touching it
                // after the activity finishes would fail.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                Timber.e("Social Login Error %s", t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response login social: %s", response.body());
                pDialog.dismiss();
                Timber.d("Social Login response:   %s", response.body());
                Response mResponse = ApiClient.getResponseModal(response.body());

                try {
                    // The data is parsed before the status check. Data that is not JSON throws
                    // here and is only printed, so the flow stops silently.
                    JSONObject userobject = new JSONObject(mResponse.getResult().getData());
                    if (mResponse.getStatus()) {

                        // analytics
                        SharedPreferences analytics_essentials = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
                        String fb_app_id = analytics_essentials.getString("fb_app_id", null);
                        if (fb_app_id != null) {
                            try {
                                FacebookSdk.setApplicationId(fb_app_id);
                                FacebookSdk.setAutoLogAppEventsEnabled(true);
                                AppEventsLogger.newLogger(getApplication().getApplicationContext()).logEvent("SoicalLogin");
                            } catch (Exception e) {
                                Timber.e("Error in facebook analytics : %s", e.toString());
                            }
                        }
                        // analytics

                        AnalyticsParams params = new AnalyticsParams();
                        params.put("type", "success");
                        params.put("source", social_login_source);
                        params.put("app_name", getString(R.string.app_name));
                        params.put("app_package", getPackageName());

                        Bundle bundle = new Bundle();
                        bundle.putString("type", "success");
                        bundle.putString("source", social_login_source);
                        // A "login" type is reported as login; any other type is reported as
                        // signup.
                        String type_login_signup = userobject.get("type").toString();
                        if (type_login_signup.equals("login")) {
                            AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "login");
                            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("login", params);

                        } else {
                            AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "signup");
                            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("signup", params);
                        }
                        // The logged-in header becomes the stored cookie and sets is_logged_in;
                        // without the header neither is written.
                        String cookies = response.raw().headers().get("X-Device-Logged-In-Auth");
                        if (cookies != null) {
                            PrefsHelper.putString("cookie", cookies);
                            PrefsHelper.putBoolean("is_logged_in", true);
                        }
                        // The flag has to be set before getProfileCard, because firstLogin
                        // branches on it.
                        is_from_social_login = true;
                        getProfileCard();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the profile after any login, stores name, email and phone in preferences, and sets
     * the analytics identity. The local database is wiped when the user id changes. It ends by
     * calling CommonMethods.checkCOIforSocialSignIn with this activity.
     */
    public void getProfileCard() {

        ApiInterface request = ApiServiceFactory.createService(false, ApiInterface.class);//create instance
        request.getProfileCard().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Gson gson = new Gson();
                // The FCM token is sent as soon as any response arrives, before the profile is
                // parsed.
                CommonMethods.sendFCMTokenToServer(false);
                Response mResponse = ApiClient.getResponseModal(response.body());
                try {
                    Toast.makeText(context, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                    Timber.d("response profile card: " + response.body());
                    profileCardModal = gson.fromJson(mResponse.getResult().getData(), ProfileCardModal.class);
                    PrefsHelper.putString("full_name", profileCardModal.getName());
                    PrefsHelper.putString("email", profileCardModal.getEmail());
                    PrefsHelper.putString("mobile", profileCardModal.getPhoneNo());
                    String name = profileCardModal.getName();
                    // The name is split at the first space only. "First Middle Last" gives first
                    // name "First" and last name "Middle Last", and a single word leaves the last
                    // name empty.
                    String[] fullName = name.split(" ", 2);
                    String firstName = "";
                    String lastName = "";
                    if (fullName.length == 1) {
                        firstName = fullName[0];
                    } else {
                        firstName = fullName[0];
                        lastName = fullName[1];
                    }
                    Context applicationContext = getApplicationContext();
                    AnalyticsTracker.getInstance(applicationContext).setFullName(name);
                    AnalyticsTracker.getInstance(applicationContext).setLastName(lastName);
                    AnalyticsTracker.getInstance(applicationContext).setFirstName(firstName);
                    AnalyticsTracker.getInstance(applicationContext).setEmail(profileCardModal.getEmail());
                    AnalyticsTracker.getInstance(applicationContext).setUserAttribute("address", profileCardModal.getAddress());
                    AnalyticsTracker.getInstance(applicationContext).setUniqueId(profileCardModal.getUserId().toString());
                    if (profileCardModal.getPhoneNo() != null) {
                        AnalyticsTracker.getInstance(applicationContext).setNumber(profileCardModal.getPhoneNo());
                    }
                    // When the stored user id differs from the profile's, the new id is saved and
                    // all local entries are deleted, so cached data from another account doesn't
                    // remain.
                    if (PrefsHelper.getInt("user_id") != profileCardModal.getUserId().intValue()) {
                        PrefsHelper.putInt("user_id", profileCardModal.getUserId());
                        CommonMethods.deleteEntriesFromDatabase(context, C.DELETE_ALL_ENTRIES, null, false);
                    }
                    // The coi values are joined with commas and the trailing comma is dropped.
                    // ["A","B"] gives "A,B", and an empty list gives "".
                    StringBuilder buffer = new StringBuilder("");
                    for (String coi : profileCardModal.getCoi()) {
                        buffer.append(coi);
                        buffer.append(",");
                    }
                    String coiString = buffer.toString();
                    if (coiString.length() > 0) {
                        coiString = coiString.substring(0, coiString.length() - 1);
                    }
                    AnalyticsTracker.getInstance(applicationContext).setUserAttribute("coi", coiString);
                    CommonMethods.checkCOIforSocialSignIn(SignUpActivity.this);
                } catch (Exception e) {
                    // Any exception while handling the profile restores the sign-up button and
                    // shows the network failure toast.
                    mkLoader.setVisibility(View.INVISIBLE);
                    sign_up.setVisibility(View.VISIBLE);
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(SignUpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                sign_up.setVisibility(View.VISIBLE);
                Timber.e("Error profilecard: " + t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
            }
        });
    }

    // To check whether the e-mail given by the user is valid or not
    public static final boolean isValidEmail(CharSequence target) {
        // null returns false up front, because matcher would throw on a null input. Any other text
        // must fully match Android's EMAIL_ADDRESS pattern, so text without an @ fails.
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }

    }

    /**
     * Builds a fresh sign_up_modal from edit_text_map by walking json_array. It stops at the first
     * problem with a toast and returns false. full_name, email, phone and password go into their
     * own modal fields; every other key, including spinner values, goes into the custom fields. It
     * returns true when all checks pass.
     */
    private boolean validateFields() {
        sign_up_modal = new SignUpModal();
        JsonObject customFields = new JsonObject();

        for (int index = 0; index < json_array.length(); index++) {
            // An exception on one field, such as a definition without a boolean at index 3, is
            // swallowed, and the loop moves to the next field.
            try {
                JSONArray json_field_array = json_array.getJSONArray(index);
                String key = json_field_array.getString(0);
                if (edit_text_map.containsKey(key)) {
                    String value = edit_text_map.get(key);
                    // An empty value fails only when index 3 of the definition is true. The toast
                    // is the label followed by is_missing.
                    if (value.isEmpty()) {
                        is_text_mandatory_field = json_field_array.getBoolean(3);
                        if (is_text_mandatory_field) {
                            Toast.makeText(context, json_field_array.getString(1) + " " + getString(R.string.is_missing), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else {
                        // matches with a plain word acts as an exact comparison here, because
                        // these keys contain no regex metacharacters.
                        if (key.matches("full_name")){
                            String full_name = edit_text_map.get("full_name");
                            sign_up_modal.setFull_name(full_name);
                        }
                        if (key.matches("email")) {
                            if (!isValidEmail(edit_text_map.get("email"))) {
                                Toast.makeText(SignUpActivity.this, getString(R.string.text_email_not_valid), Toast.LENGTH_SHORT).show();
                                return false;
                            } else {
                                String email = edit_text_map.get("email");
                                sign_up_modal.setEmail(email);
                            }
                       }

                       // The picker checks the number registered with it, together with the
                       // selected country. Only international mode also stores the country code in
                       // the modal.
                       if (key.matches("phone")) {
                           String phoneNumber;
                           if (selected_country_code == null) {
                               selected_country_code = country_code_picker.getDefaultCountryCode();
                           }
                           if (country_code_picker.isValidFullNumber()) {

                               if (is_international_enable) {
                                   phoneNumber = edit_text_map.get("phone");
                                   sign_up_modal.setCountry_code(selected_country_code);
                                   sign_up_modal.setPhone(phoneNumber);
                               } else {
                                   phoneNumber = edit_text_map.get ("phone");
                                   sign_up_modal.setPhone(phoneNumber);
                               }

                           } else {
                               Toast.makeText(SignUpActivity.this, getString(R.string.invalid_mobile_no), Toast.LENGTH_SHORT).show();
                               return false;
                           }
                       }

                       // Passwords need at least 6 characters, a non-empty confirm_password and an
                       // exact match. For example, "abc12" is too short, and "abc123" against
                       // "abc124" fails the match.
                       if (key.matches("password")){
                            if (value.length() < 6) {
                                Toast.makeText(SignUpActivity.this, getString(R.string.too_short), Toast.LENGTH_SHORT).show();
                                return false;
                            }
                            else{
                                String confirm_password;
                                String password = edit_text_map.get("password");
                                sign_up_modal.setPassword(password);
                                confirm_password = edit_text_map.get("confirm_password");
                                if (confirm_password.isEmpty()){
                                    Toast.makeText(SignUpActivity.this, getString(R.string.text_confirm_password_missing), Toast.LENGTH_SHORT).show();
                                    return false;
                                } else if (!password.equals(confirm_password)) {
                                    Toast.makeText(SignUpActivity.this, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
                                    return false;
                                } else{
                                    sign_up_modal.setConf_pass(confirm_password);
                                }

                            }
                        }
                       // Any key other than the four core ones, with a non-empty value, becomes a
                       // custom field under its own key.
                       if (!key.matches("full_name") && !key.matches("password") && !key.matches("email") && !key.matches("phone")){
                           customFields.addProperty(key, value);
                           sign_up_modal.setCustomFields(customFields);
                       }
                    }
                }
            } catch (Exception e) {
            }
        }

// referral code
        if (is_coupon_verified){
            customFields.addProperty("referrer_code", et_referral_code.getText().toString().trim());
        }
        else if (!et_referral_code.getText().toString().isEmpty()){
            Toast.makeText(SignUpActivity.this, getString(R.string.please_apply_coupon_code), Toast.LENGTH_SHORT).show();
            return false;
        }
        sign_up_modal.setCustomFields(customFields);
          return true;
    }

    /**
     * InputFilter that rejects a whole insertion if any character in it is whitespace. Returning
     * "" inserts nothing, and returning null keeps the source. For example, pasting "a b" adds
     * nothing, while "ab" goes in.
     */
    private static CharSequence whitespaceFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (Character.isWhitespace(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before destruction, so its window is not left attached to a
        // destroyed activity.
        if (truecallerDialog != null) {
            truecallerDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Google result closes the progress dialog that signIn opened. Every other request
        // code goes to the Facebook callback manager.
        if (requestCode == RC_SIGN_IN) {
            social_progress.dismiss();
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads all cities and keeps those whose state_id equals the picked state. It rebuilds the
     * city spinner with a hint first, and resets "city" to "" so a city from another state is
     * never sent.
     */
    private void getCities(String state_id) {

        city_loader.setVisibility(View.VISIBLE);

        ApiInterface request = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        request.getCities().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    city_loader.setVisibility(View.GONE);
                    edit_text_map.put("city", "");
                    ArrayList<String> states_list = new ArrayList<>();

                    // Position 0 is always the hint, "City*" when mandatory. Real cities start at
                    // position 1.
                    states_list.add(is_city_mandatory ? "City*" : "City");
                    JSONArray array = new JSONArray(response.body());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // Objects.equals compares the ids without throwing if either is null.
                        if (Objects.equals(state_id, object.getString("state_id"))) {
                            states_list.add(object.getString("name"));
                        }
                    }
                    ArrayAdapter<String> shift_adapter = new CustomSpinnerAdapter(SignUpActivity.this,
                            android.R.layout.simple_list_item_1, states_list) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            TextView mTextView = (TextView) mView;
                            if (position == 0) {
                                // Set the hint text color gray
                                mTextView.setTextColor(Color.GRAY);

                            } else {
                                mTextView.setTextColor(Color.BLACK);
                            }
                            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
                            return mView;
                        }
                    };
                    shift_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_cities.setAdapter(shift_adapter);
                    spinner_cities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long selected_id) {


                            TextView text_view_state = (TextView) view;
                            // Spinner reports position 0 once after the adapter is set. That case
                            // only greys the hint and leaves the map value empty.
                            if (position != 0) {
                                selected_cities = spinner_cities.getSelectedItem().toString();
                                edit_text_map.put("city", selected_cities);
                            } else {
                                // The spinner's first child is the selected view it shows, so
                                // greying it colours the hint.
                                TextView tv = (TextView) adapterView.getChildAt(0);
                                tv.setTextColor(Color.GRAY);
                            }
                            text_view_state.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } catch (Exception e) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                city_loader.setVisibility(View.GONE);
                Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the country spinner from the raw countries JSON resource, showing each entry's text
     * after a hint. "country" is reset to "" until a real entry is picked. Read or parse errors
     * are only printed.
     */
    final void getCountries() {
        edit_text_map.put("country", "");

        ArrayList<String> list = new ArrayList<>();
        // The resource is looked up by name at run time rather than through a generated R.raw id.
        int rawId = getResources().getIdentifier("countries", "raw", getPackageName());
        InputStream is = getResources().openRawResource(rawId);

        // Fully reading the data into the string
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder jsonStringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                jsonStringBuilder.append(line);
            }
            String jsonString = jsonStringBuilder.toString();
            JSONArray array = new JSONArray(jsonString);
            // The hint goes in at index 0, "Country*" when mandatory, so real countries start at
            // position 1.
            list.add(0, is_country_mandatory ? "Country*" : "Country");

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                list.add(object.getString("text"));
            }

            ArrayAdapter<String> adapter = new CustomSpinnerAdapter(SignUpActivity.this, android.R.layout.simple_spinner_item, list) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View mView = super.getDropDownView(position, convertView, parent);
                    TextView mTextView = (TextView) mView;
                    if (position == 0) {
                        // Set the hint text color gray
                        mTextView.setTextColor(Color.GRAY);
                    } else {
                        mTextView.setTextColor(Color.BLACK);
                    }
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
                    return mView;
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_country.setAdapter(adapter);
            spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long selected_id) {
                    TextView text_view_state = (TextView) view;

                    if (position != 0) {
                        selected_country = spinner_country.getSelectedItem().toString();
                        edit_text_map.put("country", selected_country);
                    } else {
                        TextView tv = (TextView) adapterView.getChildAt(0);
                        tv.setTextColor(Color.GRAY);
                    }
                    text_view_state.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } catch (IOException | org.json.JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the states, reveals the form when is_state_present is set, and fills the state
     * spinner. Picking a state loads that state's cities and districts for the rows that are
     * enabled.
     */
    public void getStates() {


        ApiInterface request = ApiServiceFactory.createService(false, ApiInterface.class);
        request.getStates().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                ArrayList<String> states_list = new ArrayList<>();
                try {
                    // The field was set by getSignUpExtraFields, which hid the extra fields and
                    // showed the loader before calling this.
                    if (is_state_present) {
                        signup_main_container.setVisibility(View.VISIBLE);
                        linear_layout_signup_extra_fields.setVisibility(View.VISIBLE);
                        signup_loader.setVisibility(View.GONE);
                    }
                    // The state is reset to "", so a mandatory state stays missing until a real
                    // one is picked.
                    edit_text_map.put("state", "");
                    JSONArray state_json_array = new JSONArray(response.body());
                    states_list.add(is_state_mandatory ? "State*" : "State");
                    for (int i = 0; i < state_json_array.length(); i++) {
                        JSONObject object_state = state_json_array.getJSONObject(i);
                        states_list.add(object_state.getString("name"));
                    }
                    ArrayAdapter<String> states_adapter = new CustomSpinnerAdapter(SignUpActivity.this,
                            android.R.layout.simple_list_item_1, states_list) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            TextView mTextView = (TextView) mView;
                            if (position == 0) {
                                // Set the hint text color gray
                                mTextView.setTextColor(Color.GRAY);
                            } else {
                                mTextView.setTextColor(Color.BLACK);
                            }
                            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
                            return mView;
                        }
                    };
                    states_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_state.setAdapter(states_adapter);
                    spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long selected_id) {
                            TextView text_view_state = (TextView) view;

                            if (position != 0) {
                                selected_state = spinner_state.getSelectedItem().toString();
                                edit_text_map.put("state", selected_state);
                                JSONObject selected_object = null;
                                String state_id = null;
                                try {
                                    // The spinner list has the hint at position 0, so position 3
                                    // maps to index 2 of the server array.
                                    selected_object = state_json_array.getJSONObject(position - 1);
                                    state_id = selected_object.getString("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The follow-up requests run only when the id could be read. Each
                                // starts only when its feature flag is on.
                                if (state_id != null) {
                                    if (is_city_present) {
                                        linear_layout_states_city.setVisibility(View.VISIBLE);
                                        getCities(state_id);
                                    }
                                    if (is_district_present) {
                                        linear_layout_states_district.setVisibility(View.VISIBLE);
                                        getDistricts(state_id);
                                    }
                                }
                            } else {
                                TextView tv = (TextView) adapterView.getChildAt(0);
                                tv.setTextColor(Color.GRAY);
                            }
                            text_view_state.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } catch (Exception e) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                signup_loader.setVisibility(View.GONE);
                Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the district groups and fills the district spinner with the names listed for the
     * picked state. "district" is reset to "" until a real name is picked.
     */
    private void getDistricts(String state_id) {
        city_loader.setVisibility(View.VISIBLE);
        ApiInterface request = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        request.getDistricts().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                city_loader.setVisibility(View.GONE);
                ArrayList<String> states_list = new ArrayList<>();
                // The list starts with the select_district text and then the District hint. A
                // matching state removes the select_district text, leaving the hint first and the
                // names after it. With no match, the list stays as just those two entries.
                states_list.add(getString(R.string.select_district));
                try {
                    edit_text_map.put("district", "");
                    states_list.add(is_district_mandatory ? "District*" : "District");
                    JSONArray array = new JSONArray(response.body());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (Objects.equals(state_id, object.getString("state_id"))) {
                            states_list.remove(getString(R.string.select_district));
                            JSONArray districts_name_array = object.getJSONArray("districts");
                            for (int j = 0; j < districts_name_array.length(); j++) {
                                states_list.add(districts_name_array.getString(j));
                            }
                        }
                    }
                    ArrayAdapter<String> shift_adapter = new CustomSpinnerAdapter(SignUpActivity.this,
                            android.R.layout.simple_list_item_1, states_list) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            TextView mTextView = (TextView) mView;
                            if (position == 0) {
                                // Set the hint text color gray
                                mTextView.setTextColor(Color.GRAY);

                            } else {
                                mTextView.setTextColor(Color.BLACK);
                            }
                            // Uses the _10ssp dimension directly rather than text_size, which
                            // comes from the same dimension.
                            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._10ssp));
                            return mView;
                        }
                    };
                    shift_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_district.setAdapter(shift_adapter);
                    spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long selected_id) {
                            TextView text_view_state = (TextView) view;
                            if (position != 0) {
                                selected_district = spinner_district.getSelectedItem().toString();
                                edit_text_map.put("district", selected_district);
                            } else {
                                // For position 0 the hint's own view is greyed and then resized.
                                text_view_state = (TextView) adapterView.getChildAt(0);
                                text_view_state.setTextColor(Color.GRAY);
                            }
                            text_view_state.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._10ssp));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } catch (Exception e) {
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                city_loader.setVisibility(View.GONE);
                Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the text inputs of the form from the field definitions (key, label, input type,
     * mandatory) and keeps edit_text_map in step with what is typed. A password field also gets
     * its confirmation input; "dropdown" fields are the location spinners, filled elsewhere.
     */
    private void buildSignUpForm(JSONArray fields) throws JSONException {
        json_array = fields;
        LinearLayout form = findViewById(R.id.ll_page);
        for (int index = 0; index < json_array.length(); index++) {
            JSONArray field = json_array.getJSONArray(index);
            text_key = field.getString(0);
            // A star marks mandatory fields in the hint. For example, label "Phone" with index 3
            // true becomes "Phone*".
            text_name = field.getString(1) + (field.optBoolean(3) ? "*" : "");
            // Dropdown definitions get no text input; their values come from the location
            // spinners.
            if (field.optString(2, "text").equals("dropdown")) {
                continue;
            }
            EditText input = addSignUpInput(form, text_key, text_name, field.optString(2, "text"));
            // Registering the phone input lets country_code_picker validate the full number in
            // validateFields.
            if (text_key.equals("phone")) {
                edit_text_phone = input;
                country_code_picker.registerCarrierNumberEditText(edit_text_phone);
            }
            // Every password field gets a confirm_password input right after it, which
            // validateFields compares against.
            if (text_key.equals("password")) {
                addSignUpInput(form, "confirm_password", getString(R.string.confirm_password), "password");
            }
        }
    }

    /**
     * Creates a single-line input tagged with its key and adds it to the form. Email, phone and
     * password inputs get the whitespace filter. It seeds the key in edit_text_map with "" and
     * keeps the map updated as the user types. A phone input shares a row with the country picker.
     */
    private EditText addSignUpInput(LinearLayout form, String key, String hint, String type) {
        EditText input = new EditText(this);
        input.setTag(key);
        input.setHint(hint);
        input.setSingleLine(true);
        if (type.equals("email")) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            input.setFilters(new InputFilter[]{SignUpActivity::whitespaceFilter});
        } else if (type.equals("phone")) {
            input.setInputType(InputType.TYPE_CLASS_PHONE);
            input.setFilters(new InputFilter[]{SignUpActivity::whitespaceFilter});
        } else if (type.equals("password")) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            input.setFilters(new InputFilter[]{SignUpActivity::whitespaceFilter});
        }
        edit_text_map.put(key, "");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Values are trimmed on every change except passwords, whose spaces are kept as
                // typed.
                edit_text_map.put(key, type.equals("password") ? text.toString() : text.toString().trim());
            }
        });
        // A view can have only one parent, so the picker is removed from its current parent before
        // being added to the new row.
        if (type.equals("phone")) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ((ViewGroup) country_code_picker.getParent()).removeView(country_code_picker);
            row.addView(country_code_picker);
            country_code_picker.setVisibility(View.VISIBLE);
            row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            form.addView(row);
        } else {
            form.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return input;
    }

    /**
     * Fetches the sign-up feature settings and builds the form from signup_fields. With no
     * location spinners it reveals the form at once. Otherwise it sets the location flags, fills
     * the countries and hands off to getStates, which reveals the form when the states arrive.
     */
    private void getSignUpExtraFields() {
        ApiInterface request = ApiServiceFactory.createService(false, ApiInterface.class);
        request.getLoginSignUpFeature().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // These two Integers are locals. is_state_present here hides the boolean field of
                // the same name, which getStates reads to reveal the form; the state branch below
                // sets that field as well.
                Integer is_cities_present = 0, is_state_present = 0;
                String fields_data = null;
                JSONObject feature_settings = null;
                try {
                    if (response.body() != null) {
                        Response mResponse = ApiClient.getResponseModal(response.body());
                        if (mResponse.getStatus()) {
                            feature_settings = new JSONObject(mResponse.getResult().getData());
                            // optInt returns 0 for a missing key, so missing flags read as off.
                            is_cities_present = feature_settings.optInt("is_cities_present");
                            is_state_present = feature_settings.optInt("is_state_present");
                        }
                    }
                    // Runs before the flag checks. A null body or a false status leaves
                    // feature_settings null, and the exception lands in the catch, which hides the
                    // loader and shows the network toast.
                    buildSignUpForm(feature_settings.optJSONArray("signup_fields"));
                    // Enabling cities forces the state spinner on too, because cities are loaded
                    // per picked state.
                    if (is_cities_present == 1) {
                        is_city_present = true;
                        is_state_present = is_state_present == 0 ? 1 : 1;
                        is_city_mandatory = feature_settings.optInt("is_cities_mandatory") == 1 ? true : false;
                    }
                    is_state_mandatory = feature_settings.optInt("is_state_mandatory") == 1 ? true : false;
                    // A mandatory state or city also turns the state spinner on.
                    if(is_state_mandatory || is_city_mandatory) {
                        is_state_present = 1;
                    }
                    Activity mActivity = SignUpActivity.this;
                    // With no location spinners the form is shown straight away and nothing else
                    // is loaded.
                    if ((response.body() == null) || (is_state_present == 0)) {
                        mActivity.findViewById(R.id.ll_page).setVisibility(View.VISIBLE);
                        signup_main_container.setVisibility(View.VISIBLE);
                        return;
                    } else {

                        is_state_present = 1;
                        // Sets the field getStates reads, not the local Integer of the same name.
                        SignUpActivity.this.is_state_present = true;
                        if (feature_settings != null) {
                            is_district_present = (feature_settings.optInt("is_districts_present") == 1) ? true : false;
                            is_district_mandatory = feature_settings.optInt("is_districts_mandatory") == 1 ? true : false;
                        }

                        // Also decides the star on the country hint, so it must be set before
                        // getCountries builds the list.
                        is_country_mandatory = feature_settings.optInt("is_countries_mandatory") == 1;
                        getCountries();

                        fields_data = response.body() != null ? response.body() : null;
                        if (fields_data != null) {
                            is_state_present = 1;
                            // The extra fields stay hidden and the loader spins until getStates
                            // responds.
                            linear_layout_signup_extra_fields.setVisibility(View.GONE);
                            signup_loader.setVisibility(View.VISIBLE);
                            getStates();
                        }
                    }

                } catch (Exception e) {
                    signup_loader.setVisibility(View.GONE);
                    Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                signup_loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Chooses the next screen after login. Social users get the password-sent dialog when no_exam_chosen is
     * true. Others go to the dashboard when the app is single-exam or an exam is already chosen,
     * and to the exam picker otherwise.
     */
    public void firstLogin(boolean no_exam_chosen) {
        if (is_from_social_login) {
            if (no_exam_chosen) {
                CommonMethods.showPasswordSentToEmailDialog(null, profileCardModal.getEmail(), profileCardModal, to_be_show, activity_data, data, fire_base_exam_data, this, false);
            } else {
                CommonMethods.goToNextActivity(new Intent(context, MainDashboard.class), profileCardModal, to_be_show, activity_data, data, fire_base_exam_data, context);
            }
        } else {
            if (CommonMethods.isSingleApp(context) || !CommonMethods.getExamName(context).isEmpty()) {
                CommonMethods.goToNextActivity(new Intent(context, MainDashboard.class), profileCardModal, to_be_show, activity_data, data, fire_base_exam_data, context);
            } else {
                CommonMethods.goToNextActivity(new Intent(context, AllExamsPopularExamsForNewDesign.class), profileCardModal, to_be_show, activity_data, data, fire_base_exam_data, context);
            }
        }

    }

    /**
     * Logs in with a JSON username and password. Data "0" shows the wrong-credentials toast, and
     * "1" stores the logged-in cookie. After either outcome it clears is_from_social_login and
     * calls getProfileCard, so firstLogin takes the non-social branch.
     */
    public void loginWithCredentials(String user_name, String user_pass) {

        mkLoader.setVisibility(View.VISIBLE);
        ApiInterface request = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        LoginParameter loginParameter = new LoginParameter();
        loginParameter.setUsername(user_name);
        loginParameter.setPassword(user_pass);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(loginParameter));
        request.Login(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                mkLoader.setVisibility(View.INVISIBLE);

                Timber.d("Response success:   %s", response.body());
                Response mResponse = ApiClient.getResponseModal(response.body());
                if (Integer.valueOf(mResponse.getResult().getData()) == 0) {
                    Toast.makeText(context, context.getString(R.string.wrong_user_name_password), Toast.LENGTH_SHORT).show();
                } else if (Integer.valueOf(mResponse.getResult().getData()) == 1) {

                    // The logged-in header is stored as the cookie and marks the user as logged
                    // in.
                    String cookies = response.raw().headers().get("X-Device-Logged-In-Auth");
                    if (cookies != null) {
                        PrefsHelper.putString("cookie", cookies);
                        PrefsHelper.putBoolean("is_logged_in", true);
                    }

                }
                is_from_social_login = false;
                getProfileCard();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure restores the button and shows the network toast without
                // fetching the profile.
                mkLoader.setVisibility(View.INVISIBLE);
                sign_up.setVisibility(View.VISIBLE);
                Toast.makeText(SignUpActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pairs the themed views with a flag and lets Utils.setAppDynamicTheme colour them. It runs in
     * onCreate after binding, so every view in the map exists.
     */
    private void setAppDynamicColor(){
        views_map = new HashMap<View , Boolean>(){{
            put(sign_up , false);
            put(tv_fill_detail , false);
            put(tv_login , true);
            put(tv_already_a_member , true);
            put(tv_hello , true);
            put(btn_verify_referral_code , false);
        }};
        Utils.setAppDynamicTheme(views_map);
    }
}
