/*
 * Drives the sign-in screen and every route into a logged-in session: email or phone plus
 * password, Google and Facebook accounts, and a single sign-on page shown in an embedded WebView.
 * Each route ends the same way: the session cookie is stored in PrefsHelper and then
 * getProfileCard loads the user profile and picks the next screen. Social buttons appear only once
 * provider keys are known, either from the launching intent or from a server lookup, and
 * setUpSocialLogin must run before either button can work. A forgot-password dialog sends an OTP
 * request by phone or email and hands over to VerificationActivity. Fields such as
 * is_international_app, is_mobile_otp_enable and the intent extras are shared state that later
 * handlers read, so the order in which they are filled matters.
 */
package com.app.education.Views;

import com.google.android.gms.common.internal.Preconditions;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Data;
import com.app.education.Modals.LoginParameter;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.hbb20.CountryCodePicker;
import com.tuyenmonkey.mkloader.MKLoader;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.app.education.Adapter.ThemeColorHelper;
import validation.ValidationUtils;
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

/**
 * Login screen activity. Views are bound with ButterKnife in onCreate, so no view field may be
 * used before that bind call. Network callbacks update these views directly, which relies on
 * Retrofit delivering callbacks on the main thread on Android.
 */
@SuppressLint("BinaryOperationInTimber")
public class LoginActivity extends EduGorillaBaseAppCompatActivity {
    @BindView(R.id.ll_signup)
    public LinearLayout ll_signup;
    @BindView(R.id.credentials_container)
    public LinearLayout credentials_container;
    @BindView(R.id.login_main_container)
    public LinearLayout login_main_container;
    @BindView(R.id.main_app_background_layout_login)
    public RelativeLayout main_app_background_layout_login;
    @BindView(R.id.single_app_background_layout_login)
    public RelativeLayout single_app_background_layout_login;
    @BindView(R.id.root_container_login1)
    public RelativeLayout root_container_login1;
    @BindView(R.id.rl_sso_login)
    public RelativeLayout rl_sso_login;
    @BindView(R.id.email)
    public EditText email;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.login)
    public Button login;
    @BindView(R.id.ccp)
    public CountryCodePicker ccp;
    @BindView(R.id.login_facebook)
    public ImageButton login_facebook;
    @BindView(R.id.mkLoader)
    public MKLoader mkLoader;
    @BindView(R.id.tv_not_member)
    public TextView tv_not_member;
    @BindView(R.id.tv_forget_password)
    public TextView tv_forget_password;
    @BindView(R.id.ll_sso_login)
    public LinearLayout ll_sso_login;
    @BindView(R.id.ll_content_social_login)
    public LinearLayout ll_content_social_login;
    @BindView(R.id.wv_sso_login)
    public WebView wv_sso_login;
    @BindView(R.id.login_google)
    public ImageButton login_google;
    @BindView(R.id.tv_signup)
    public TextView tv_signup;
    @BindView(R.id.sso_login)
    public TextView sso_login;
    @BindView(R.id.mk_loader)
    public MKLoader mk_loader;
    /**
     * Stays null until checkOtpVerification reads enabled_sms_provider. While it is null the
     * forgot-password dialog always uses the phone form.
     */
    public Integer is_mobile_otp_enable;
    @BindView(R.id.root_container_login)
    public ConstraintLayout root_container_login;
    @BindView(R.id.white_label_logo_login)
    public ImageView white_label_logo_login;
    @BindView(R.id.tv_welcome_back)
    public TextView tv_welcome_back;
    @BindView(R.id.tv_login_to_your_account)
    public TextView tv_login_to_your_account;
    /**
     * Built only when a non-empty Google client id reaches setUpSocialLogin; signIn reads it, and
     * the Google button is visible only once it exists.
     */
    public GoogleApiClient mGoogleApiClient;
    private Dialog verify_otp_dialog;
    private ProfileCardModal profileCardModal;
    /**
     * Set by updateLoginView. It controls whether the country picker is shown and whether a
     * country code is sent with a phone login or the OTP goes to email.
     */
    public Boolean is_international_app = false;
    /**
     * Request code that onActivityResult uses to tell the Google sign-in result apart from results
     * meant for the Facebook callback manager.
     */
    private final int RC_SIGN_IN = 7;
    /**
     * Serializable "data" extra from the launching intent, passed unchanged to CommonMethods when
     * the next screen is opened after login.
     */
    private Data data_next_activity;
    /**
     * Copied from the intent only when an "activity_data" extra is present; otherwise it keeps its
     * default and is still passed on after login.
     */
    public Boolean to_be_show = false;
    /**
     * Provider keys taken from the intent or from the server response. They are forwarded to
     * SignUpActivity so that screen does not need to look them up again.
     */
    public String fb_key = "", google_key = "";
    /**
     * text_email holds the trimmed username sent to the server. country_code is filled only for
     * international apps and otherwise keeps its previous value, which starts as empty.
     */
    public String text_email, country_code = "";
    /**
     * Progress dialog shared by the Google and Facebook flows. It is replaced on every attempt and
     * dismissed by whichever callback finishes the flow.
     */
    private ProgressDialog social_progress;
    private Context context;
    /**
     * Intent extras carried through to the post-login navigation; both stay empty unless the
     * launching intent supplied "activity_data".
     */
    public String activity_data = "", fire_base_exam_data = "";
    public CallbackManager callbackManager;
    private LoginManager loginManager;
    private Dialog forget_password_dialog;
    /**
     * Either "phone" or "email", set when the forgot-password dialog is built. sendOTP and
     * submitForgetPassword read it to choose which field to send.
     */
    private String VERIFICATION_MODE;
    /**
     * Records which provider the current social login came from, so loginFromSocial can tag its
     * success analytics after the network round trip.
     */
    public String social_login_source = "";

    /**
     * Turns a Graph API "me" response into a Bundle. Only the fields present in the JSON are
     * copied, and the picture URL is built from the user id. Any exception, for example a missing
     * id, gives null instead of a partial bundle.
     */
    private Bundle getFacebookData(JSONObject object) {
        try {
            Bundle bundle = new Bundle();
            String id = object.getString("id");
            URL profile_pic = new URL(
                    "https://graph.facebook.com/" + id + "/picture?width=200&height=150");
            Timber.d("profile_pic %s", profile_pic);
            bundle.putString("profile_pic", profile_pic.toString());
            bundle.putString("idFacebook", id);
            if (object.has("first_name")) bundle.putString("first_name", object.getString("first_name"));
            if (object.has("last_name")) bundle.putString("last_name", object.getString("last_name"));
            if (object.has("email")) bundle.putString("email", object.getString("email"));
            if (object.has("gender")) bundle.putString("gender", object.getString("gender"));
            if (object.has("birthday")) bundle.putString("birthday", object.getString("birthday"));
            // location is a nested JSON object, and only its name string is kept.
            if (object.has("location"))
                bundle.putString("location", object.getJSONObject("location").getString("name"));
            return bundle;
        } catch (Exception e) {
            Timber.d("Error while getting facebook data: %s", e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * A successful Google result goes straight to loginFromGoogle. On failure only DEVELOPER_ERROR
     * shows a dialog; other failures, such as the user cancelling, are logged and nothing else
     * happens.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Timber.d("handleSignInResult: %s", result.isSuccess());
        if (result.isSuccess()) {
            loginFromGoogle(result.getSignInAccount());
        } else {
            Timber.d("Google response: %s  %s", result.getStatus().getStatusMessage(), result.getStatus().getStatusCode());
            if(result.getStatus().getStatusCode()==CommonStatusCodes.DEVELOPER_ERROR){
                CustomAlertDialog alertDialog=new CustomAlertDialog(context);
                alertDialog.setBody(getString(R.string.google_signin_is_not_available_now));
                alertDialog.setButton3(getString(R.string.text_ok),((view) -> onAlertDialogOkClick(alertDialog,view)));
                alertDialog.show();
            }
        }
    }

    /**
     * Binds views, hides the form until updateLoginView reveals it, adjusts the layout for
     * white-label packages, reads the intent extras and then chooses how to load social keys.
     * Listeners are attached last so they can read fields that are already filled.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.context = this;
        // Must come before getAppDynamicColor and every later view access, because the @BindView
        // fields are null until this bind.
        ButterKnife.bind(this, getWindow().getDecorView());
        // Marks the first launch as done, so any code that checks this flag sees a later start of
        // the app as a repeat launch.
        PrefsHelper.putBoolean("is_first_launch", false);
        CommonMethods.checkSmsProviderEnabled(LoginActivity.this, "LoginActivity");
        CommonMethods.checkInternationalAppAndDoCallback(LoginActivity.this, "LoginActivity");
        // The form stays hidden while checks run; updateLoginView is the only method in this class
        // that makes it visible again.
        login_main_container.setVisibility(View.INVISIBLE);
        getAppDynamicColor();
        CommonMethods.checkInternetConnectivity(LoginActivity.this);
        // Apps that are not white-label choose one of two background layouts. White-label apps
        // instead get pan input mode and per-package changes to the logo, sign-up link and SSO
        // entry.
        if (!CommonMethods.isWhiteLabelApp(context)) {
            if (CommonMethods.isSingleApp(context))
                single_app_background_layout_login.setVisibility(View.VISIBLE);
            else main_app_background_layout_login.setVisibility(View.VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // These packages show the rectangular logo and keep the default layout.
            if (context.getPackageName().equals("com.app.testseries.partnerone") || context.getPackageName().equals("com.app.testseries.partnertwo")) {
                white_label_logo_login.setVisibility(View.VISIBLE);
                white_label_logo_login.setImageResource(R.drawable.logo_rect);
            } else {
                // Every other white-label package centres the form container horizontally in its
                // parent.
                FrameLayout.LayoutParams params_button = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params_button.gravity = Gravity.CENTER;
                root_container_login.setLayoutParams(params_button);
                // These packages hide the sign-up link but keep its space, because INVISIBLE still
                // takes part in layout.
                if (context.getPackageName().equals("com.app.testseries.partnerthree") || context.getPackageName().equals("com.app.testseries.partnerfour")
                        || context.getPackageName().equals("com.app.testseries.partnerfive") || context.getPackageName().equals("com.app.testseries.partnersix")
                        || context.getPackageName().equals("com.app.testseries.partnerseven")) {
                    ll_signup.setVisibility(View.INVISIBLE);
                }
                // These packages can only log in through SSO: the sign-up link and credential
                // fields are removed from layout and the SSO entry is shown.
                if (context.getPackageName().equals("com.app.testseries.partnereight") || context.getPackageName().equals("com.app.testseries.partnernine") || context.getPackageName().equals("com.app.testseries.partnerten") || context.getPackageName().equals("com.app.testseries.partnereleven")) {
                    ll_signup.setVisibility(View.GONE);
                    credentials_container.setVisibility(View.GONE);
                    rl_sso_login.setVisibility(View.VISIBLE);

                }
            }
        }
        data_next_activity = (Data) getIntent().getSerializableExtra("data");
        // The three extras are read together, and only when "activity_data" is present, so
        // to_be_show and fire_base_exam_data keep their defaults on a plain launch.
        if (getIntent().getExtras() != null && getIntent().getStringExtra("activity_data")!=null) {
            to_be_show = getIntent().getBooleanExtra("to_be_show",false);
            activity_data = getIntent().getStringExtra("activity_data");
            fire_base_exam_data = getIntent().getStringExtra("firebase_exam_data");
        }
        try {
            fb_key = getIntent().getStringExtra("fb");
            google_key = getIntent().getStringExtra("google");
            // Only when neither key was passed in is the server asked for them. If the caller
            // supplied either key, the intent values are used as they are.
            if(this.fb_key==null&&this.google_key==null){
                getSocialSigningKeys();
            }
            else {
                setUpSocialLogin(fb_key, google_key);
            }
        } catch (Exception e) {
            System.out.print(e);
        }
        login.setOnClickListener(v -> onLoginClick(LoginActivity.this, v));
        // Attached to the email field so no whitespace can be typed or pasted into the username.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> filterWhitespace(source, start, end, dest, dstart, dend);
        email.setFilters(new InputFilter[]{filter});
        email.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Scans every character, so the country picker shows only while the whole text is
                // digits; "98765" shows it and "98a" hides it. Empty text has no invalid
                // character, so an international app also shows the picker for an empty field.
                boolean invalidEntry = false;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) < '0' || s.charAt(i) > '9')
                        invalidEntry = true;
                }
                if (is_international_app && !invalidEntry) {
                    ccp.setVisibility(View.VISIBLE);
                } else {
                    ccp.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sso_login.setText(getResources().getString(R.string.app_name));
        rl_sso_login.setOnClickListener(v -> onSsoLoginClick(LoginActivity.this, v));
        // Passes the already-known provider keys on, so SignUpActivity can set up the same social
        // buttons.
        ll_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SignUpActivity.class);
                intent.putExtra("fb", fb_key);
                intent.putExtra("google", google_key);
                startActivity(intent);
            }
        });
        tv_forget_password.setOnClickListener(v -> onForgetPasswordClick(LoginActivity.this, v));
    }

    /**
     * Fetches the provider ids from the server. It calls setUpSocialLogin only if at least one id
     * is non-empty, and hides the social section if the request fails.
     */
    private void getSocialSigningKeys() {
        ApiInterface apiService =
                ApiServiceFactory.createService(false, ApiInterface.class);
        Call<String> call_social = apiService.getSocial();
        call_social.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // A missing body leaves the social section as the layout defines it.
                if (response.body() == null) {
                    return;
                }
                Timber.d("**social %s", response.body());
                Response responseModal = ApiClient.getResponseModal(response.body());
                String social_response = responseModal.getResult().getData();
                // "{}" means the server has no social configuration, so no button is set up.
                if (social_response.equals("{}")) {
                    return;
                }
                JSONObject social_object = null;
                try {
                    social_object = new JSONObject(social_response);
                    String facebook_app_id,google_client_id;
                    // Values go through toString so that numeric ids in the JSON still become
                    // strings; a missing key becomes empty, which setUpSocialLogin treats as that
                    // provider being off.
                    if (social_object.has("fb_app_id"))  facebook_app_id = social_object.get("fb_app_id").toString();
                    else facebook_app_id = ""; // to check facebook key for social login
                    if(social_object.has("google_client_id")) google_client_id = social_object.get("google_client_id").toString();
                    else google_client_id = ""; // to check google key for social login
                    // Either provider alone is enough to show the section. The fields are updated
                    // too, so the sign-up link forwards the keys from the server.
                    if(!google_client_id.equals("")||!facebook_app_id.equals("")){
                        ll_content_social_login.setVisibility(View.VISIBLE);
                        fb_key = facebook_app_id;
                        google_key = google_client_id;
                        setUpSocialLogin(facebook_app_id,google_client_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ll_content_social_login.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Google is configured only for a non-empty client id and Facebook only for a non-empty app
     * id. The Facebook callback manager and both click listeners are always set up here, so
     * onActivityResult can hand non-Google results to callbackManager once this has run.
     */
    private void setUpSocialLogin(String facebook_app_id, String google_client_id) {
        Timber.d("social ids facebood:  %s \n Google: %s", facebook_app_id, google_client_id);
        if (!google_client_id.equals("")) {
            // The server sends only the prefix; for example "123" becomes
            // "123.apps.googleusercontent.com", which is passed on as the server client id.
            String google_server_id = google_client_id + ".apps.googleusercontent.com";
            // Sign-in options built from the defaults, requesting an id token for the server client id
            GoogleSignInOptions default_options = GoogleSignInOptions.K1;
            new HashSet<>();
            new HashMap<>();
            Objects.requireNonNull(default_options, "null reference");
            // Copies every setting of the default options into locals, so the new options object
            // below starts as the defaults plus the added scopes and the requested server id.
            HashSet<Scope> scopes = new HashSet<>(default_options.b);
            boolean server_auth_code_requested = default_options.e;
            boolean force_code_for_refresh_token = default_options.f;
            String server_client_id = default_options.g;
            Account account = default_options.c;
            String hosted_domain = default_options.h;
            Map extension_map = GoogleSignInOptions.y(default_options.q);
            String log_session_id = default_options.x;
            scopes.add(GoogleSignInOptions.M1);
            Preconditions.checkNotEmpty(google_server_id);
            // Fails with IllegalArgumentException if the default options already named a different
            // server client id than the one built above.
            Preconditions.checkArgument(server_client_id == null || server_client_id.equals(google_server_id), "two different server client ids provided");
            // The scope set is adjusted as the library's own builder does before the options
            // object is created.
            if (scopes.contains(GoogleSignInOptions.P1)) {
                Scope scope = GoogleSignInOptions.O1;
                if (scopes.contains(scope)) {
                    scopes.remove(scope);
                }
            }
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.N1);
            }
            // The scope set is copied into a list so the options object does not share the HashSet
            // modified above.
            GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                    server_auth_code_requested, force_code_for_refresh_token, google_server_id, hosted_domain,
                    extension_map, log_session_id);
            GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
            // enableAutoManage ties connect and disconnect to this activity's lifecycle, and any
            // connection failure that cannot be resolved ends in showGoogleUnavailable as a short
            // toast.
            apiClientBuilder.enableAutoManage(this, this::showGoogleUnavailable);
            apiClientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
            mGoogleApiClient = apiClientBuilder.build();
            login_google.setVisibility(View.VISIBLE);
        }
        // The SDK app id is set before the button is shown, so the login started from that button
        // runs under this app id.
        if (!facebook_app_id.equals("")) {
            //Facebook Login integration
            FacebookSdk.setApplicationId(facebook_app_id);
            login_facebook.setVisibility(View.VISIBLE);
        }
        // callbackManager is created here whatever the Facebook id is, because onActivityResult
        // passes every request code other than RC_SIGN_IN to it.
        callbackManager = new CallbackManagerImpl();
        loginManager = LoginManager.getInstance();
        // The three callbacks each dismiss the progress dialog shown by startFacebookLogin. Only
        // success goes on to a Graph request for the profile fields.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (social_progress != null)
                    social_progress.dismiss();
                // The access token is captured here so the raw token string can be sent to the
                // server as idToken alongside the profile bundle.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> handleGraphResponse(loginResult.getAccessToken().getToken(), object, response));
                Bundle parameters = new Bundle();
                // Limits the Graph response to these fields; getFacebookData copies only the ones
                // that actually come back.
                parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location"); // Par√°metros que pedimos a facebook
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Runs when the asynchronous Graph request completes. The parsed bundle and the token
            // both go to loginFromFacebook.
            private void handleGraphResponse(String jsonWebToken, JSONObject object, GraphResponse response) {
                Timber.d("LoginActivity %s ", response.toString());
                Bundle bFacebookData = getFacebookData(object);
                loginFromFacebook(bFacebookData, jsonWebToken);
            }

            @Override
            public void onCancel() {
                if (social_progress != null)
                    social_progress.dismiss();
            }

            @Override
            public void onError(FacebookException exception) {
                if (social_progress != null)
                    social_progress.dismiss();
                exception.printStackTrace();
            }
        });
        // The literal "email" is the only read permission requested, which lets the Graph response
        // include the address that loginFromFacebook requires.
        login_facebook.setOnClickListener(view -> {
            onFacebookLoginClick(LoginActivity.this, "email", view);
        });
        login_google.setOnClickListener(v->{
            onSocialSignInClick(LoginActivity.this,v);
        });
    }

    /**
     * This static method and the ones below are the targets of the click and timer lambdas. Each
     * only forwards to an instance method or to the dialog, so behaviour is changed in the private
     * handlers.
     */
    public static void onFacebookLoginClick(LoginActivity activity, String email, View v) {
        activity.startFacebookLogin(email, v);
    }

    public static void onSocialSignInClick(LoginActivity activity, View v) {
        activity.handleSocialSignIn(v);
    }

    public static void onLoginClick(LoginActivity activity, View v) {
        activity.handleLoginClick(v);
    }

    public static void onForgetPasswordClick(LoginActivity activity, View v) {
        activity.handleForgetPasswordClick(v);
    }

    public static void onSsoLoginClick(LoginActivity activity, View v) {
        activity.handleSsoLoginClick(v);
    }

    /**
     * Closes the Google-unavailable dialog; the clicked view is not used.
     */
    public static void onAlertDialogOkClick(CustomAlertDialog dialog, View v) {
        dismissAlertDialog(dialog, v);
    }

    public static void onLoaderHideTimeout(LoginActivity activity) {
        activity.hideMkLoaderView();
    }

    public static void hideMkLoader(LoginActivity activity) {
        activity.hideMkLoaderView();
    }

    public static void onForgetDialogCloseClick(LoginActivity activity, View v) {
        activity.closeForgetDialog(v);
    }

    public static void dismissAlertDialog(CustomAlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * InputFilter callback. Returning "" replaces the whole inserted range with nothing, and
     * returning null keeps the input unchanged. Pasting "a b" therefore inserts nothing at all,
     * not "ab", while typing "ab" passes through.
     */
    private static CharSequence filterWhitespace(CharSequence source, int start, int end,
                                                 Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (Character.isWhitespace(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }

    /**
     * Switches to the SSO panel: the form is hidden, a loader is shown until the page settles, and
     * webViewLogin starts loading.
     */
    private void handleSsoLoginClick(View v) {
        ll_sso_login.setVisibility(View.VISIBLE);
        root_container_login1.setVisibility(View.GONE);
        mk_loader.setVisibility(View.VISIBLE);
        webViewLogin();
    }

    /**
     * The link is disabled before the dialog opens and enabled again only in
     * onForgetDialogDismissed, so fast taps cannot stack several dialogs.
     */
    private void handleForgetPasswordClick(View v) {
        tv_forget_password.setEnabled(false);
        showForgetPasswordDialog();
    }

    private void showGoogleUnavailable(ConnectionResult connectionResult) {
        Toast.makeText(context, getString(R.string.google_sign_in_not_available), Toast.LENGTH_SHORT).show();
    }

    /**
     * The email parameter is the permission name passed in from onFacebookLoginClick, not a user
     * address. The progress dialog shown here is dismissed by the registered Facebook callback.
     */
    private void startFacebookLogin(String email, View v) {
            social_progress = new ProgressDialog(context);
            social_progress.setMessage(getString(R.string.getting_data_test));
            social_progress.show();
            loginManager.logInWithReadPermissions(LoginActivity.this, Arrays.asList(email));
    }

    private void handleSocialSignIn(View v) {
        signIn();
    }

    /**
     * The progress dialog cannot be cancelled, so the user waits for the sign-in activity to
     * return; onActivityResult dismisses it for RC_SIGN_IN. mGoogleApiClient must already be
     * built, which is only true once the Google button has been made visible.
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
     * Results are routed by request code: RC_SIGN_IN goes to the Google handler and every other
     * code goes to the Facebook callbackManager, which matches its own requests.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            social_progress.dismiss();
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the social-login form from the Facebook bundle. It refuses to call the server when
     * the account has no email, logging a failed login and showing an explanatory dialog instead;
     * any exception is reported the same way with the exception message.
     */
    private void loginFromFacebook(Bundle bFacebookData,String idToken) {
        // TreeMap keeps the form keys in sorted order, so the fields are always sent in the same
        // order.
        TreeMap<String, String> params = new TreeMap<>();
        try {
            params.put("from", "fb");
            params.put("id", bFacebookData.getString("idFacebook"));
            params.put("name", bFacebookData.getString("first_name") + " " + bFacebookData.getString("last_name"));
            params.put("email", bFacebookData.getString("email"));
            params.put("idToken", idToken);
            params.put("imgURL", bFacebookData.getString("profile_pic"));
            social_login_source = "facebook";
            // The email check comes after the params are filled, so a missing email only stops the
            // request; nothing else changes.
            if (bFacebookData.getString("email") == null) {
                AnalyticsParams mixpanelParams = new AnalyticsParams();
                mixpanelParams.put("type","fail");
                mixpanelParams.put("source","facebook");
                mixpanelParams.put("error","Email not updated in facebook account");
                mixpanelParams.put("app_name", getString(R.string.app_name));
                mixpanelParams.put("app_package", getPackageName());

                Bundle event_bundle = new Bundle();
                event_bundle.putString("type", "fail");
                event_bundle.putString("source", "facebook");
                event_bundle.putString("error", "Email not updated in facebook account");
                AppController.logFacebookAndGoogleAnalyticsEvent(event_bundle, "login");
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("login", mixpanelParams);

                // The error text is the message resource, then the app's label, then the login
                // string, joined with no separators.
                new Dialogs(context);
                Dialogs.showErrorDialog(context, getResources().getString(R.string.emalinotfound_error_message)
                        + context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()
                        + getResources().getString(R.string.login));
            } else {
                loginFromSocial(params);
            }
            Timber.d("JSON OBJECT : %s ", params.keySet().toString());
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_in_login_by_social),Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();
            AnalyticsParams mixpanelParams = new AnalyticsParams();
            mixpanelParams.put("type","fail");
            mixpanelParams.put("source","facebook");
            mixpanelParams.put("error",e.getLocalizedMessage());
            mixpanelParams.put("app_name", getString(R.string.app_name));
            mixpanelParams.put("app_package", getPackageName());
            Bundle event_bundle = new Bundle();
            event_bundle.putString("type", "fail");
            event_bundle.putString("source", "facebook");
            event_bundle.putString("error", e.getLocalizedMessage());
            AppController.logFacebookAndGoogleAnalyticsEvent(event_bundle, "login");
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("login", mixpanelParams);
        }
    }

    /**
     * Copies the Google account fields into the same form keys that loginFromFacebook uses, so
     * loginFromSocial handles both providers alike.
     */
    private void loginFromGoogle(GoogleSignInAccount acct) {
        TreeMap<String, String> params = new TreeMap<>();
        try {
            params.put("from", "google");
            params.put("id", acct.b);
            params.put("name", acct.e);
            params.put("email", acct.d);
            params.put("idToken", acct.c);
            // A missing photo URI becomes an empty string instead of null, so imgURL is always
            // present in the form.
            params.put("imgURL", acct.f == null ? "" : acct.f.toString());
            social_login_source = "google";
            loginFromSocial(params);
            Timber.d("JSON OBJECT : %s ", params.keySet().toString());

        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_in_login_please_Login_by_email), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();

            AnalyticsParams mixpanelParams = new AnalyticsParams();
            mixpanelParams.put("type","fail");
            mixpanelParams.put("source","google");
            mixpanelParams.put("error",e.getLocalizedMessage());
            mixpanelParams.put("app_name", getString(R.string.app_name));
            mixpanelParams.put("app_package", getPackageName());
            Bundle event_bundle = new Bundle();
            event_bundle.putString("type", "fail");
            event_bundle.putString("source", "google");
            event_bundle.putString("error", e.getLocalizedMessage());
            AppController.logFacebookAndGoogleAnalyticsEvent(event_bundle, "login");
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("login", mixpanelParams);

        }
    }

    /**
     * Sends the social form to the shared login-or-signup endpoint. On a status-true reply it logs
     * login or signup analytics, stores the session cookie and continues with
     * getProfileCard(true). The progress dialog shown here is dismissed on every outcome.
     */
    private void loginFromSocial(Map<String, String> params) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(getString(R.string.loggin_in));
        progress.setCancelable(false);
        progress.show();
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiService.makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1", params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // To add facebook analytics
                String global_analytics_key="";
                // The app id used for analytics comes from the "AnalyticsEssentials" preferences.
                // Setting it here replaces the app id that setUpSocialLogin gave the SDK for
                // login, which is acceptable because the login has already finished.
                global_analytics_key = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE).getString("fb_app_id", null);
                if(global_analytics_key!=null){
                    try {
                        FacebookSdk.setApplicationId(global_analytics_key);
                        FacebookSdk.setAutoLogAppEventsEnabled(true);
                        AppEventsLogger.newLogger(getApplication().getApplicationContext()).logEvent("SocialLogin");
                    }
                    catch (Exception e){
                        Timber.e("Error in facebook analytics : %s",e.toString());
                    }
                }
                Timber.d("Response login social: %s", response.body());
                Timber.d("Social Login response:   %s", response.body());
                // The result data is parsed as JSON before the status is checked, so a reply whose
                // data is not JSON goes to the catch block and shows the reload toast.
                Response responseModal = ApiClient.getResponseModal(response.body());
                try {
                    JSONObject jsonResponse = new JSONObject(responseModal.getResult().getData());

                    // When status is false nothing happens apart from closing the progress dialog
                    // in finally.
                    if (responseModal.getStatus()) {
                        AnalyticsParams mixpanelParams = new AnalyticsParams();
                        mixpanelParams.put("type","success");
                        mixpanelParams.put("source", social_login_source);
                        mixpanelParams.put("app_name", getString(R.string.app_name));
                        mixpanelParams.put("app_package", getPackageName());
                        Bundle event_bundle = new Bundle();
                        event_bundle.putString("type", "success");
                        event_bundle.putString("source", social_login_source);
                        // The server reports through type whether it logged in an existing user or
                        // created a new one, and the analytics event name follows that.
                        if(jsonResponse.get("type").toString().equals("login")) {
                            AppController.logFacebookAndGoogleAnalyticsEvent(event_bundle, "login");
                            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("login", mixpanelParams);
                        }
                        else {
                            AppController.logFacebookAndGoogleAnalyticsEvent(event_bundle, "signup");
                            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("signup", mixpanelParams);
                        }
                        // The session cookie arrives as a response header. Only when it is present
                        // is the user marked as logged in, though the profile request below is
                        // sent either way.
                        String X_cookie = response.raw().headers().get("X-Device-Logged-In-Auth");
                        Timber.d("cookies received: %s", X_cookie != null);
                        if (X_cookie != null) {
                            PrefsHelper.putString("cookie", X_cookie);
                            PrefsHelper.putBoolean("is_logged_in", true);
                        }
                        // true tells getProfileCard that this was a social login, which changes
                        // the screen shown to a user who has no chosen exams.
                        getProfileCard(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace(); // error in parsing
                    Toast.makeText(context, context.getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
                } finally {
                    // The dialog is touched only while the activity is not finishing.
                    if (context instanceof Activity && !((Activity) context).isFinishing()) {
                        if (progress != null && progress.isShowing())
                            progress.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress.dismiss();
                Utils.showSnackBarLong(login, t.getLocalizedMessage() + " Please try again!");
                Timber.e("Social Login Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Logs an analytics event, checks that both fields are filled and then decides whether the
     * username is an email or a phone number. The keyboard is hidden in every case, including
     * after a validation toast.
     */
    private void handleLoginClick(View v) {
        // To add facebook analytics
        String global_analytics_key="";
        global_analytics_key = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE).getString("fb_app_id", null);
        if(global_analytics_key!=null){
            try {
                FacebookSdk.setApplicationId(global_analytics_key);
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                AppEventsLogger.newLogger(getApplication().getApplicationContext()).logEvent("AcmelearnLogin");
            }
            catch (Exception e){
                Timber.e("Error in facebook analytics : %s",e.toString());
            }
        }
        // Empty email is checked first, so with both fields empty only the email prompt appears.
        if (ValidationUtils.isEmpty(email)) {
            Toast.makeText(context, getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
        } else if (ValidationUtils.isEmpty(password)) {
            Toast.makeText(context, getString(R.string.enter_password), Toast.LENGTH_SHORT).show();
        } else {
            // Any text that is not a valid email is treated as a phone number. For international
            // apps the selected country code is stored too; otherwise country_code keeps its
            // earlier value.
            if (!isValidEmail(email.getText().toString().trim())) {
                // Links the picker to the field so it can read and format the carrier number typed
                // there.
                ccp.registerCarrierNumberEditText(email);
                if (is_international_app) {
                    text_email = email.getText().toString().trim();
                    country_code = ccp.getSelectedCountryCode();
                }
                else text_email = email.getText().toString().trim();
            } else {
                text_email = email.getText().toString().trim();
            }
            mkLoader.setVisibility(View.VISIBLE);
            login.setVisibility(View.INVISIBLE);
            loginWithCredentials(text_email, password.getText().toString().trim(), country_code);
        }
        Utils.hideSoftKeyboardView(login);
    }

    public static boolean isValidEmail(CharSequence target) {
        if (target == null){
            return false;
        }else{
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Sends username and password as a Gson-serialised JSON body and reads the result data as an
     * integer code. 0 shows wrong credentials, 1 stores the cookie and calls
     * getProfileCard(false), and any other value chooses a toast from the message. Analytics are
     * logged in all three cases.
     */
    public void loginWithCredentials(String text_email, String password, String country_code) {
        mkLoader.setVisibility(View.VISIBLE);
        login.setVisibility(View.INVISIBLE);
        ApiInterface apiService =
                ApiClient.getInstance()
                        .getClient(false)
                        .create(ApiInterface.class);
        LoginParameter login_parameter = new LoginParameter();
        login_parameter.setUsername(text_email);
        login_parameter.setPassword(password);
        // Without this call the country code is left out of the body, however the field was
        // filled.
        if (is_international_app)
            login_parameter.setCountry_code(country_code);
        Gson gson = new Gson();
        Timber.d("LOGIN PARAMS: username=%s", text_email);
        Call<String> call = apiService.Login(RequestBody.create(MediaType.parse("application/json"), gson.toJson(login_parameter)));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response success:   %s", response.body());
                Response responseModal = ApiClient.getResponseModal(response.body());
                // A null result is treated as a connectivity problem: the button comes back and
                // the no-connection toast is shown, with no analytics logged.
                if (responseModal.getResult() != null) {
                    AnalyticsParams mixpanelParams = new AnalyticsParams();
                    Bundle params = new Bundle();
                    params.putString("source", "acmelearn");
                    mixpanelParams.put("source", "acmelearn");
                    // getData is parsed with Integer.valueOf in each branch, so a reply like "1"
                    // takes the success branch.
                    if (Integer.valueOf(responseModal.getResult().getData()) == 0) {
                        mixpanelParams.put("type","fail");
                        mixpanelParams.put("error","");
                        params.putString("type", "fail");
                        params.putString("error", "Wrong Credentials");
                        Toast.makeText(LoginActivity.this, context.getResources().getString(R.string.wrong_credentials), Toast.LENGTH_SHORT).show();
                        mkLoader.setVisibility(View.INVISIBLE);
                        login.setVisibility(View.VISIBLE);
                    } else if (Integer.valueOf(responseModal.getResult().getData()) == 1) {
                        String X_cookie = response.raw().headers().get("X-Device-Logged-In-Auth");
                        Timber.d("cookies received: " + (X_cookie != null));
                        if (X_cookie != null) {
                            PrefsHelper.putString("cookie", X_cookie);
                            PrefsHelper.putBoolean("is_logged_in", true);
                        }
                        // Logs only whether a cookie is now stored, never the cookie itself.
                        Timber.d("cookies stored: " + !"".equals(PrefsHelper.getString("cookie", "")));
                        getProfileCard(false);
                        mixpanelParams.put("type","success");
                        params.putString("type", "success");
                    } else {
                        mkLoader.setVisibility(View.INVISIBLE);
                        login.setVisibility(View.VISIBLE);
                        // matches compares the whole message as a pattern; since this text has no
                        // regex metacharacters, only the exact message "Wrong Credentials" chooses
                        // the wrong-credentials toast.
                        if (responseModal.getMsg().matches("Wrong Credentials")) {
                            Toast.makeText(LoginActivity.this, context.getResources().getString(R.string.wrong_credentials), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, context.getString(R.string.user_does_not_exist), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // App identification is added after the branch, so the fail, success and
                    // other-code outcomes all send the same event shape.
                    mixpanelParams.put("app_name", getString(R.string.app_name));
                    mixpanelParams.put("app_package", getPackageName());
                    AppController.logFacebookAndGoogleAnalyticsEvent(params, "login");
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("login", mixpanelParams);

                } else {
                    mkLoader.setVisibility(View.INVISIBLE);
                    login.setVisibility(View.VISIBLE);
                    Toast.makeText(LoginActivity.this, getString(R.string.no_int_connections), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mkLoader.setVisibility(View.INVISIBLE);
                login.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads the logged-in user's profile, saves it to preferences and analytics, then opens a
     * pending deep link if there is one, an explicitly requested activity, or a screen chosen from
     * the user's exams. is_from_social_login only matters when the user has no exams.
     */
    public void getProfileCard(Boolean is_from_social_login) {
        ApiInterface apiService =
                ApiServiceFactory.createService(false, ApiInterface.class);
        Call<String> call = apiService.getProfileCard();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> mResponse) {
                Gson gson = new Gson();
                // The messaging token is sent to the server as soon as any profile response
                // arrives, before parsing.
                CommonMethods.sendFCMTokenToServer(false);
                Response responseModal = ApiClient.getResponseModal(mResponse.body());
                try {
                    Timber.d("response profile card: %s",mResponse.body());
                    // Any parse or field error from here on lands in the outer catch, which
                    // restores the login button and shows a network failure toast.
                    profileCardModal = gson.fromJson(responseModal.getResult().getData(), ProfileCardModal.class);
                    PrefsHelper.putString("full_name", profileCardModal.getName());
                    PrefsHelper.putString("email", profileCardModal.getEmail());
                    PrefsHelper.putString("mobile", profileCardModal.getPhoneNo());
                    Context applicationContext = getApplicationContext();
                    AnalyticsTracker.getInstance(applicationContext).setUniqueId(profileCardModal.getUserId().toString());
                    if (profileCardModal.getPhoneNo() != null) {
                        AnalyticsTracker.getInstance(applicationContext).setNumber(profileCardModal.getPhoneNo());
                    }
                    String full_name = profileCardModal.getName();
                    String first_name = "", last_name = "";
                    // The limit of 2 splits at the first space only: "A B C" gives first "A" and
                    // last "B C", while "A" gives last "".
                    String[] name_arr = full_name.split(" ", 2);
                    if (name_arr.length == 1) {
                        first_name = name_arr[0];
                    } else {
                        first_name = name_arr[0];
                        last_name = name_arr[1];
                    }
                    AnalyticsTracker.getInstance(applicationContext).setFullName(full_name);
                    AnalyticsTracker.getInstance(applicationContext).setLastName(last_name);
                    AnalyticsTracker.getInstance(applicationContext).setFirstName(first_name);
                    AnalyticsTracker.getInstance(applicationContext).setEmail(profileCardModal.getEmail());
                    //To set address
                    String address = profileCardModal.getAddress();
                    AnalyticsTracker.getInstance(applicationContext).setUserAttribute("address", address);
                    // Joins the list with commas and then removes the trailing comma: ["x","y"]
                    // gives "x,y," and then "x,y". An empty list stays "".
                    StringBuilder coi = new StringBuilder("");
                    for (String c : profileCardModal.getCoi()) {
                        coi.append(c);
                        coi.append(",");
                    }
                    String strCoi = coi.toString();
                    if(strCoi.length() > 0){
                        strCoi = strCoi.substring(0, strCoi.length() - 1);
                    }
                    AnalyticsTracker.getInstance(applicationContext).setUserAttribute("coi",strCoi);

                    // When a different user id logs in, the stored id is replaced and all local
                    // database entries are deleted, so one account's data is not shown to another.
                    if(PrefsHelper.getInt("user_id")!=profileCardModal.getUserId().intValue()){
                        PrefsHelper.putInt("user_id", profileCardModal.getUserId());
                        CommonMethods.deleteEntriesFromDatabase(context,C.DELETE_ALL_ENTRIES,null, false);
                    }
                    //Condition for sharing of PDF
                    if(!Objects.equals(PrefsHelper.getString("open_e_book_pdf_from_link", ""), "" )){
                        JSONArray jsonArray = new JSONArray(PrefsHelper.getString("open_e_book_pdf_from_link"));
                        boolean is_with_video = PrefsHelper.getBoolean("is_with_video", false);
                        PrefsHelper.remove("is_with_video");
                        PrefsHelper.remove("open_e_book_pdf_from_link");
                        CommonMethods.openPDFFromLink(context, jsonArray,is_with_video);
                        return;
                    }
                    //Condition like if link of video of shared then it will direct to that video
                    if(PrefsHelper.getInt("open_video_course_from_link",-1) !=-1){
                        int video_course_id = PrefsHelper.getInt("open_video_course_from_link");
                        PrefsHelper.remove("open_video_course_from_link");
                        CommonMethods.openVideoCourseFromLink(LoginActivity.this, video_course_id,true,null,null);
                        return;
                    }
                    // Condition to open perticular videos of video course
                    if(!Objects.equals(PrefsHelper.getString("play_videos_of_video_course_from_link", ""), "")){
                        JSONArray jsonArray = new JSONArray(PrefsHelper.getString("play_videos_of_video_course_from_link"));
                        PrefsHelper.remove("play_videos_of_video_course_from_link");
                        CommonMethods.playVideoFromVideoCourse(context, jsonArray);
                        return;
                    }
                    //To open Ebook course
                    if(PrefsHelper.getInt("open_ebook_course_from_link",-1) !=-1){
                        int ebook_id = PrefsHelper.getInt("open_ebook_course_from_link");
                        PrefsHelper.remove("open_ebook_course_from_link");
                        CommonMethods.openEBookFromLink(LoginActivity.this, ebook_id,true,null);
                        return;
                    }

                    // A caller can name the activity to open after login by class name, with
                    // extras encoded as a JSON object string.
                    Bundle b = getIntent().getExtras();
                    if (b != null && b.getString("nextActivity") != null) {
                        String nextActivity = b.getString("nextActivity");
                        // Class.forName throws for an unknown name, which ends in the outer catch
                        // and its failure toast.
                        Intent goToNextActivity = new Intent(context, Class.forName(nextActivity));
                        String nextActivityIntentData = b.getString("nextActivityIntentData");
                        if (nextActivityIntentData != null) {
                            JSONObject jsonObject = new JSONObject(nextActivityIntentData);
                            Iterator<String> iter = jsonObject.keys();
                            while (iter.hasNext()) {
                                String key = iter.next();
                                Object value = jsonObject.get(key);
                                // Only Integer, String, Boolean and Float values become extras;
                                // other JSON types are skipped. For example, {"id":5,"title":"x"}
                                // gives an int extra id=5 and a String extra title.
                                if (value instanceof Integer) {
                                    goToNextActivity.putExtra(key, (int) value);
                                } else if (value instanceof String) {
                                    goToNextActivity.putExtra(key, (String) value);
                                } else if (value instanceof Boolean) {
                                    goToNextActivity.putExtra(key, (Boolean) value);
                                } else if (value instanceof Float) {
                                    goToNextActivity.putExtra(key, (Float) value);
                                }
                            }
                        }
                        // NEW_TASK together with CLEAR_TASK starts the target in a fresh task, so
                        // back does not return to login. The intent goes to getCoiData instead of
                        // being started here.
                        goToNextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        CommonMethods.getCoiData(context, goToNextActivity);
                    }
                    else if (!CommonMethods.isSingleApp(context) && CommonMethods.getExamName(context).isEmpty()) {
                        ApiInterface apiService =
                                ApiClient.getInstance()
                                        .getClient(false)
                                        .create(ApiInterface.class);
                        Call<String> call_coi = apiService.getCoi();
                        call_coi.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                                if (response != null) {
                                    try {
                                        Response responseNew = ApiClient.getResponseModal(response.body());
                                        String data = responseNew.getResult().getData();
                                        JSONObject jsonObject = new JSONObject(data);
                                        JSONArray jsonArray = jsonObject.getJSONArray("coi");
                                        // A social-login user with no exams gets the password-sent
                                        // dialog, which carries the same navigation state as the
                                        // other branches.
                                        if (is_from_social_login && jsonArray.length() == 0) {
                                            String email = profileCardModal.getEmail();
                                            //Show Password Sent Successfully dialog
                                            CommonMethods.showPasswordSentToEmailDialog(jsonArray, email, profileCardModal, to_be_show, activity_data, data_next_activity, fire_base_exam_data, LoginActivity.this, true);
                                        } else if (jsonArray.length() > 0) {
                                            try {
                                                CommonMethods.setNewExam(context, Integer.parseInt(jsonArray.getJSONArray(0).get(0).toString()),
                                                        jsonArray.getJSONArray(0).get(1).toString());
                                                Intent goToNextActivity = new Intent(context, MainDashboard.class);
                                                CommonMethods.goToNextActivity(goToNextActivity, profileCardModal, to_be_show, activity_data, data_next_activity, fire_base_exam_data, context);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Intent goToNextActivity = new Intent(context, AllExamsPopularExamsForNewDesign.class);
                                            CommonMethods.goToNextActivity(goToNextActivity, profileCardModal, to_be_show, activity_data, data_next_activity, fire_base_exam_data, context);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                mkLoader.setVisibility(View.INVISIBLE);
                                login.setVisibility(View.VISIBLE);
                                Toast.makeText(LoginActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    else {
                        Intent goToNextActivity = new Intent(context, MainDashboard.class);
                        CommonMethods.goToNextActivity(goToNextActivity, profileCardModal, to_be_show, activity_data, data_next_activity, fire_base_exam_data, context);
                    }

                } catch (Exception e) {
                    mkLoader.setVisibility(View.INVISIBLE);
                    login.setVisibility(View.VISIBLE);
                    Toast.makeText(LoginActivity.this, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace(); // error in parsing
                }
            }

            // A failed profile request leaves the cookie stored but keeps the user on this screen
            // with the button restored.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                login.setVisibility(View.VISIBLE);
                Timber.e("Error profilecard: " + t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Reads the SMS-provider setting and optional headings from a configuration object. It is
     * public and not called within this class; the headings take effect only if the views are
     * bound.
     */
    public void checkOtpVerification(JSONObject result) throws JSONException {
        // Both a missing key and a JSON null leave is_mobile_otp_enable as it was.
        if (result.has("enabled_sms_provider") && !result.isNull("enabled_sms_provider")) {
            is_mobile_otp_enable = result.getInt("enabled_sms_provider");
        }
        // tag_line holds a JSON object encoded as a string, so it is read as a string and parsed
        // again; each heading replaces its text only when present.
        if (result.has("tag_line")) {
            JSONObject taglines = new JSONObject(result.getString("tag_line"));
            if (taglines.has("heading_1"))
                tv_welcome_back.setText(taglines.getString("heading_1"));
            if (taglines.has("heading_2"))
                tv_login_to_your_account.setText(taglines.getString("heading_2"));
        }


    }

    /**
     * The only place that reveals the form hidden in onCreate. It also stores whether the app is
     * international, which later decides on the picker, the country code and the OTP channel.
     */
    public void updateLoginView(Boolean is_international) {
        is_international_app = is_international;
        mk_loader.setVisibility(View.GONE);
        login_main_container.setVisibility(View.VISIBLE);
        if (!is_international)
            ccp.setVisibility(View.GONE);
        else
            ccp.setVisibility(View.VISIBLE);

        // Fills the email that a deep link left behind, then removes all three related keys so it
        // happens only once.
        if (PrefsHelper.getBoolean("is_from_my_package_activity")) {
            String ts_pack_bought_email = PrefsHelper.getString("user_email_from_deep_linking");
            email.setText(ts_pack_bought_email);
            PrefsHelper.remove("is_from_my_package_activity");
            PrefsHelper.remove("user_email_from_deep_linking");
            PrefsHelper.remove("email_id_ts_pack_bought");
        }
    }

    /**
     * Applies stored theme colours to the login widgets. Each colour is applied only if its key
     * exists, so the layout's colours remain otherwise.
     */
    public void getAppDynamicColor() {
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", login);
        }
        if (PrefsHelper.contains("btn_text_color")) {
            ThemeColorHelper.applyTextColor("btn_text_color", login);
        }
        if (PrefsHelper.contains("description_text_color")) {
            ThemeColorHelper.applyTextColor("description_text_color", tv_login_to_your_account);
        }
        // A single heading colour is shared by the heading and by all the link-style texts.
        if (PrefsHelper.contains("heading_text_color")) {
            ThemeColorHelper.applyTextColor("heading_text_color", tv_forget_password);
            ThemeColorHelper.applyTextColor("heading_text_color", tv_welcome_back);
            ThemeColorHelper.applyTextColor("heading_text_color", tv_signup);
            ThemeColorHelper.applyTextColor("heading_text_color", tv_not_member);
        }
    }

    /**
     * Loads the SSO start page in the WebView with an identifying header, no cache, third-party
     * cookies and a JavaScript bridge named "Android". The page reports success by calling
     * ssoSuccessCloseWindow on that bridge.
     */
    private void webViewLogin() {
        String sso_login_url = CommonMethods.getBaseUrl()+"/sso_client/login_initiate";
        root_container_login1.setVisibility(View.GONE);
        wv_sso_login.setVisibility(View.VISIBLE);
        // JavaScript must be on for the page to reach the "Android" interface added below.
        wv_sso_login.getSettings().setJavaScriptEnabled(true);
        wv_sso_login.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        CookieSyncManager.createInstance(wv_sso_login.getContext());
        // Third-party cookies are allowed for this WebView so the sign-on provider's cookies are
        // kept during the redirects.
        CookieManager.getInstance().setAcceptThirdPartyCookies(wv_sso_login, true);
        CookieSyncManager.getInstance().sync();
        WebSettings webSettings = wv_sso_login.getSettings();
        wv_sso_login.getSettings().setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Exposes ssoSuccessCloseWindow to page scripts as Android.ssoSuccessCloseWindow.
        wv_sso_login.addJavascriptInterface(new WebViewLoginInterface(this), "Android");
        Map<String, String> extra_header = new HashMap<>();
        extra_header.put("X-Device-WebView-Identifier", "web_view_android");
        // Both overloads reload every navigation through loadUrl with extra_header and return true
        // to cancel the default load, so each page the WebView navigates to carries the identifier
        // header.
        wv_sso_login.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                wv_sso_login.loadUrl(request.getUrl().toString(), extra_header);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page schedules another delayed hide; later hides find the loader
                // already gone.
                hideLoader();
            }

            // Older overload kept for devices that still call the string version; it behaves the
            // same as the one above.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                wv_sso_login.loadUrl(url, extra_header);
                return true;
            }


        });
        wv_sso_login.loadUrl(sso_login_url,extra_header);

    }

    /**
     * Keeps the loader visible for 3000 ms after a page finishes, so the first render is covered
     * before it is hidden.
     */
    private void hideLoader() {
        // Handler() is tied to the calling thread's looper, which is the main thread because
        // onPageFinished is called there.
        new Handler().postDelayed(() -> onLoaderHideTimeout(LoginActivity.this), 3000);
    }

    private void hideMkLoaderView() {
        mk_loader.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh dialog each time and chooses the phone or email form, which also sets
     * VERIFICATION_MODE before any submit can read it.
     */
    private void showForgetPasswordDialog() {
        forget_password_dialog = new Dialog(context);
        forget_password_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        forget_password_dialog.setContentView(R.layout.forget_password_dialog_design);
        forget_password_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button submit = forget_password_dialog.findViewById(R.id.btn_submit);
        LinearLayout ll_forget_password_email = forget_password_dialog.findViewById(R.id.ll_forget_password_email);
        LinearLayout ll_forget_password_number = forget_password_dialog.findViewById(R.id.ll_forget_password_number);
        LinearLayout parent_layout = forget_password_dialog.findViewById(R.id.parent_layout);
        EditText et_email = forget_password_dialog.findViewById(R.id.et_email);
        EditText et_phone = forget_password_dialog.findViewById(R.id.et_phone);
        MKLoader mk_loader_forget_password = forget_password_dialog.findViewById(R.id.MKLoader);
        ImageView iv_close = forget_password_dialog.findViewById(R.id.iv_close);
        TextView tv_heading = forget_password_dialog.findViewById(R.id.tv_please_enter_phone_no);

        iv_close.setOnClickListener(v -> onForgetDialogCloseClick(LoginActivity.this, v));
        // Dismissing the dialog by any route, whether close icon, outside tap or successful send,
        // enables the forgot-password link again.
        forget_password_dialog.setOnDismissListener(dialog -> onForgetDialogDismissed(dialog));
        parent_layout.setOnClickListener(Utils::hideSoftKeyboardView);
        // Until the SMS-provider setting is known, the number form is asked for as in other apps.
        if (CommonMethods.isWhiteLabelApp(context) && is_mobile_otp_enable != null) {
            if (is_mobile_otp_enable.equals(1)) {
                if (!is_international_app) {
                    ll_forget_password_number.setVisibility(View.VISIBLE);
                    VERIFICATION_MODE = "phone";
                } else {
                    ll_forget_password_email.setVisibility(View.VISIBLE);
                    VERIFICATION_MODE = "email";
                }
            } else if (is_mobile_otp_enable.equals(2) || is_mobile_otp_enable.equals(3)) {
                ll_forget_password_email.setVisibility(View.VISIBLE);
                VERIFICATION_MODE = "email";
            }
        } else {
            VERIFICATION_MODE = "phone";
            ll_forget_password_number.setVisibility(View.VISIBLE);
        }

        CommonMethods.setImageDynamicColor(iv_close, getDrawable(R.drawable.ic_close_white_24dp));
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", submit);
        }
        if (PrefsHelper.contains("btn_text_color")) {
            ThemeColorHelper.applyTextColor("btn_text_color", submit);
        }
        if (PrefsHelper.contains("heading_text_color")) {
            ThemeColorHelper.applyTextColor("heading_text_color", tv_heading);
        }
        // The dialog's views are passed in, so the submit handler and sendOTP work on this
        // dialog's widgets and not on fields.
        submit.setOnClickListener((v) -> {
            submitForgetPassword(et_phone,submit,mk_loader_forget_password,et_email,v);
        });
        forget_password_dialog.show();
    }

    private void onForgetDialogDismissed(DialogInterface dialog) {
        tv_forget_password.setEnabled(true);
    }

    /**
     * Checks that the field for the current mode is filled before sending. Any mode other than
     * "phone", including null, uses the email field; the keyboard is hidden either way.
     */
    private void submitForgetPassword(EditText et_phone, Button submit, MKLoader mk_loader_forget_password, EditText et_email, View v) {
        if (Objects.equals(VERIFICATION_MODE, "phone")) {
            if(ValidationUtils.isEmpty(et_phone))
            {
                Toast.makeText(LoginActivity.this, getString(R.string.enter_mobile_first), Toast.LENGTH_SHORT).show();
            }else {
                sendOTP(et_phone.getText().toString(),submit,mk_loader_forget_password);
            }
        } else {
            if(ValidationUtils.isEmpty(et_email))
            {
                Toast.makeText(LoginActivity.this, getString(R.string.enter_email_first), Toast.LENGTH_SHORT).show();
            } else {
                sendOTP(et_email.getText().toString(),submit,mk_loader_forget_password);
            }
        }
        Utils.hideSoftKeyboardView(submit);
    }

    /**
     * Posts the credential to the forgot-password endpoint. On success it opens
     * VerificationActivity in forget-password mode with the signup-auth header; on failure it
     * shows the server's message or a mapped toast. The submit button is replaced by the loader
     * until a reply arrives.
     */
    private void sendOTP(String credential_value,Button submit,MKLoader forget_password_loader) {
            forget_password_loader.setVisibility(View.VISIBLE);
            submit.setVisibility(View.INVISIBLE);

            ApiInterface apiService =
                    ApiClient.getInstance().getClient(false)
                            .create(ApiInterface.class);
            // In email mode phone is still sent, as an empty value next to email, so the body
            // always has a phone key.
            JSONObject otpParameter = new JSONObject();
            try {
                if (VERIFICATION_MODE == "phone") {
                    otpParameter.put("phone", credential_value);
                } else {
                    otpParameter.put("phone", "");
                    otpParameter.put("email", credential_value);
                }
            } catch (Exception e) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
            Call<String> call = apiService.ForgotPassword(RequestBody.create(MediaType.parse("application/json"), otpParameter.toString()));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Timber.d("Response success:   " + response.body());
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    forget_password_loader.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);
                    // Only a successful reply closes the dialog, so after an error the user can
                    // correct the value and submit again.
                    if (responseModal.getStatus()) {
                        Dialogs.dismissDialog(forget_password_dialog);
                        // The header is passed to VerificationActivity unchanged; it is null if
                        // the server did not send it.
                        String X_signup_key = response.raw().headers().get("X-Device-Signup-Auth");
                        Intent intent = new Intent(context, VerificationActivity.class);
                        intent.putExtra("credential_value", credential_value);
                        intent.putExtra("X-Device-Signup-Auth", X_signup_key);
                        intent.putExtra("username", "");
                        intent.putExtra("password", "");
                        intent.putExtra("VERIFICATION_MODE", VERIFICATION_MODE);
                        intent.putExtra("mode", VerificationActivity.MODE_FORGET_PASSWORD);
                        context.startActivity(intent);
                    } else {
                        // This server message, found by substring, gets a localised toast; any
                        // other message is shown as received.
                        if (responseModal.getMsg().contains("Mobile number not registered with any user.")) {
                            Toast.makeText(LoginActivity.this, getString(R.string.mobile_number_registered), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Timber.d("response error: " + t.getLocalizedMessage());
                    Toast.makeText(LoginActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    forget_password_loader.setVisibility(View.INVISIBLE);
                    submit.setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * Goes through Dialogs.dismissDialog, which also triggers the dismiss listener that enables
     * the link again.
     */
    private void closeForgetDialog(View v) {
        Dialogs.dismissDialog(forget_password_dialog);
    }

    /**
     * While the SSO WebView is visible, back closes it instead of the activity. The form comes
     * back, and clearing the cache and loading about:blank makes the next SSO attempt start fresh.
     */
    @Override
    public void onBackPressed() {
        if (wv_sso_login.getVisibility() == View.VISIBLE) {
            wv_sso_login.setVisibility(View.GONE);
            root_container_login1.setVisibility(View.VISIBLE);
            wv_sso_login.clearCache(true);
            wv_sso_login.loadUrl("about:blank");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Bridge object that the SSO page calls through JavaScript. Its methods run on the WebView's
     * own bridge thread, not the main thread, so the work is started through an asynchronous
     * Retrofit call.
     */
    public class WebViewLoginInterface {
        private Activity activity;

        public WebViewLoginInterface(Activity activity) {
            this.activity = activity;
        }

        /**
         * Receives the cookie string from the page and asks the server to decode it into a session
         * cookie, which is stored before the common getProfileCard(false) path runs.
         */
        @JavascriptInterface
        public void ssoSuccessCloseWindow(final String cookie_data) {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            // The form has only the action field; the cookie data goes in the Cookie header below.
            bodyBuilder.addFormDataPart("action", "decode_login_cookie_data");
            MultipartBody requestBody = bodyBuilder.build();
            ApiInterface apiService =
                    ApiServiceFactory.createService(false, ApiInterface.class);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Cookie", cookie_data);
            Call<String> call = apiService.genericHandlerCustomHeaders(headers, requestBody);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    // The decoded value returned in the data field becomes the stored session
                    // cookie, the same preference that the other login routes fill from the
                    // response header.
                    if (responseModal.getStatus()) {
                        PrefsHelper.putString("cookie", responseModal.getResult().getData());
                        PrefsHelper.putBoolean("is_logged_in", true);
                        getProfileCard(false);
                    } else {
                        Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
