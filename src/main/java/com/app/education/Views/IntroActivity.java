/*
 * Runs an entry screen: a quotation rotates every three seconds while the screen fetches the
 * social sign-in keys the server offers, the exam list for single-app builds and, after six
 * seconds, platform counters that replace the quotation. The login and sign-up buttons open other
 * activities and pass on the social keys plus the to_be_show, activity_data and firebase_exam_data
 * extras this screen received. Facebook or Google sign-in builds a form map that loginFromSocial
 * posts. A successful response stores the auth header as the cookie, then getProfileCard fills
 * analytics user attributes, opens the dashboard as a new task and finishes this screen. Shared
 * state lives in fields: the social keys, the progress dialog, the Google client and the Facebook
 * callback manager, which setUpSocialLogin creates and onActivityResult later uses.
 */
package com.app.education.Views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.App_Content;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.GenerateCodeClickListener;
import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.Data_Object.Quotation;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.NumtoEngConvert;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Data;
import com.app.education.Modals.L3Obj;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.tuyenmonkey.mkloader.MKLoader;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;


import androidx.transition.TransitionManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import timber.log.Timber;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import com.google.gson.Gson;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import tracking.AnalyticsTracker;
import trackingprops.AnalyticsParams;

public class IntroActivity extends EduGorillaBaseAppCompatActivity {

    /**
     * Set to facebook or google just before loginFromSocial runs, and read in its response to tag
     * the success analytics event.
     */
    public String social_login_source = "";
    @BindView(R.id.linearLayout)
    public CardView linearLayout;
    @BindView(R.id.content)
    public RecyclerView content;
    /**
     * Both keys stay empty until getSocialSigningKeys gets a non-empty answer; the login and
     * sign-up buttons pass whatever value they hold at click time.
     */
    public String fb_key = "";
    public String google_key = "";
    /**
     * These three values come from the launching intent and are forwarded unchanged to login,
     * sign-up and the dashboard.
     */
    public Boolean to_be_show = false;
    public String activity_data = "";
    public String fire_base_exam_data = "";
    @BindView(R.id.tv_quote)
    public TextView tv_quotation;
    //Google Sign In
    private final int RC_SIGN_IN = 7;
    /**
     * Created in setUpSocialLogin and handed every non-Google activity result by onActivityResult,
     * so the Facebook login callback can fire.
     */
    public CallbackManager callbackManager;
    /**
     * Shared by the Facebook and Google flows; each start creates a new dialog, and the callbacks,
     * onActivityResult and onDestroy dismiss it when present.
     */
    private ProgressDialog social_progress;
    /**
     * Built only when the server supplies a Google client id; signIn uses it to create the sign-in
     * intent.
     */
    private GoogleApiClient mGoogleApiClient;
    private LoginManager loginManager;
    @BindView(R.id.ll_quotation)
    public LinearLayout ll_quote;
    @BindView(R.id.ll_exam_counter)
    public LinearLayout ll_exam_counter;
    @BindView(R.id.ll_signin_login_head1)
    public ImageView head1;
    @BindView(R.id.loader)
    public MKLoader loader;
    @BindView(R.id.tst_avail)
    public TextView tst_avail;
    @BindView(R.id.tst_tkn)
    public TextView tst_tkn;
    @BindView(R.id.std)
    public TextView std;
    @BindView(R.id.exm_cvr)
    public TextView exm_cvr;
    @BindView(R.id.ll_socail_login)
    public LinearLayout ll_content_social_login;
    @BindView(R.id.facebookSignInButton)
    public ImageButton login_facebook;
    @BindView(R.id.login_gmail_button)
    public ImageButton login_google;
    @BindView(R.id.login)
    public Button login;
    @BindView(R.id.signup)
    public Button signup;
    /**
     * Names of the exam sections shown in the grid, rebuilt on each exam_data call in single-app
     * builds.
     */
    private ArrayList<String> content_data;
    private Data data;
    /**
     * Latest counter values; they also serve as defaults when cached values are read after a
     * failed request, so before any success they are zero.
     */
    private int Test_avail;
    private int Test_taken;
    private int Students;
    private int Exam_Covered;
    /**
     * Both point at the Test_Data preferences file, which caches the four counters for use when a
     * later request fails.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Quotation quotation;
    /**
     * Rotates the quotation; started in onCreate and interrupted in onDestroy.
     */
    private Thread thread;
    private Handler quotation_handler;
    private Context context;
    /**
     * Container whose next layout change is animated when the exam grid appears.
     */
    private ViewGroup tranistion_container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Binds against the decor view, so every @BindView id must exist in activity_intro.
        ButterKnife.bind(this, getWindow().getDecorView());
        // Stores is_first_launch as false each time this screen is created.
        PrefsHelper.putBoolean("is_first_launch", false);
        // Both social buttons stay hidden until setUpSocialLogin decides, from the server keys,
        // which of them to show.
        login_facebook.setVisibility(View.GONE);
        login_google.setVisibility(View.GONE);
        CommonMethods.checkInternetConnectivity(IntroActivity.this);
        // Runs asynchronously; the social row is updated only when the response arrives.
        getSocialSigningKeys();
        // A Facebook app id cached in AnalyticsEssentials lets an analytics event be logged before
        // the server keys arrive; when none is stored this block is skipped.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("AnalyticsEssentials", Context.MODE_PRIVATE);
        String fb_key_appid = sp.getString("fb_app_id", null);
        if (fb_key_appid != null) {
            // Any failure here is only logged, so an analytics problem does not stop the screen
            // from opening.
            try {
                FacebookSdk.setApplicationId(fb_key_appid);
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                AppEventsLogger.newLogger(this).logEvent("Intro Activity");
            } catch (Exception e) {
                Timber.e("Error in facebook analytics : %s", e.toString());
            }
        }

        // Animates the next layout change inside the counter container, such as the counters
        // appearing.
        TransitionManager.beginDelayedTransition(ll_exam_counter, null);
        quotation = new Quotation();
        quotation_handler = new Handler();
        // Shows a first quotation at once rather than leaving the text empty until the thread
        // starts.
        tv_quotation.setText(quotation.getQuotation());
        // The extras are read only when activity_data is present; otherwise the fields keep their
        // defaults of false and empty strings.
        if (getIntent().getExtras() != null && getIntent().getStringExtra("activity_data") != null) {
            to_be_show = getIntent().getBooleanExtra("to_be_show", false);
            activity_data = getIntent().getStringExtra("activity_data");
            fire_base_exam_data = getIntent().getStringExtra("firebase_exam_data");
        }

        // Rotates the quotation every 3 seconds
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The loop ends either when an interrupt lands between sleeps or when sleep
                    // throws InterruptedException, which the empty catch turns into a normal exit.
                    while (!thread.isInterrupted()) {
                        // View updates must run on the main thread, so each new quotation is
                        // posted there from this background thread.
                        runOnUiThread(() -> tv_quotation.setText(quotation.getQuotation()));
                        Thread.sleep(3000);
                    }
                } catch (InterruptedException ignored) {
                }
            }
        };
        thread.start();

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is assigned further down in onCreate, but clicks are only delivered
                // after onCreate returns, so it is set by then.
                Intent intent = new Intent(context, LoginActivity.class);
                // The social keys may still be empty strings if the key request has not finished.
                intent.putExtra("fb", fb_key);
                intent.putExtra("google", google_key);
                intent.putExtra("to_be_show", to_be_show);
                intent.putExtra("activity_data", activity_data);
                intent.putExtra("firebase_exam_data", fire_base_exam_data);
                startActivity(intent);
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SignUpActivity.class);
                intent.putExtra("fb", fb_key);
                intent.putExtra("google", google_key);
                intent.putExtra("to_be_show", to_be_show);
                intent.putExtra("activity_data", activity_data);
                intent.putExtra("firebase_exam_data", fire_base_exam_data);
                startActivity(intent);
            }
        });
        tranistion_container = findViewById(R.id.ll_container2);
        context = this;
        // Counters load six seconds after creation, so the quotation is visible first.
        new Handler().postDelayed(() -> runTestData(), 6000);
        // The exam grid stays hidden until exam_data's response shows it.
        linearLayout.setVisibility(View.GONE);
        exam_data();
    }

    @SuppressLint("SetTextI18n")
    private void TestData() {
        // Requests the platform statistics; the response data must be a JSON object holding the
        // four counter keys.
        ApiInterface apiInterface = ApiServiceFactory.createService(false, ApiInterface.class);
        apiInterface.getL0()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                        // ApiClient turns the raw body into the app's Response model.
                        Response apiResponse = ApiClient.getResponseModal(response.body());

                        try {
                            // A null result leaves the screen and the cache unchanged.
                            if (Objects.nonNull(apiResponse.getResult())) {
                                org.json.JSONObject obj = null;
                                obj = new org.json.JSONObject(apiResponse.getResult().getData());

                                // Each value is read as text and then parsed, so a count sent as a
                                // string or as a number both work; a missing key throws
                                // JSONException and nothing below it runs.
                                Test_avail = Integer.parseInt(obj.get("tests_available").toString());
                                Students = Integer.parseInt(obj.get("users_month").toString());
                                Test_taken = Integer.parseInt(obj.get("questions_attempted").toString());
                                Exam_Covered = Integer.parseInt(obj.get("exams_covered").toString());

                                tst_avail.setText(Integer.toString(Test_avail));
                                tst_tkn.setText(Integer.toString(Test_taken));
                                // Only the student count gets a plus sign here, but the animation
                                // below rewrites this text on every frame.
                                std.setText(Integer.toString(Students) + "+");
                                exm_cvr.setText(Integer.toString(Exam_Covered));
                                // Swaps the quotation area for the counters.
                                ll_quote.setVisibility(View.GONE);
                                ll_exam_counter.setVisibility(View.VISIBLE);
                                // With false the text follows the running value through
                                // Utils.changeFormat; with true each frame shows the final value
                                // through NumtoEngConvert.
                                animateTextView(0, Test_avail, tst_avail, false);
                                animateTextView(0, Test_taken, tst_tkn, true);
                                animateTextView(0, Students, std, true);
                                animateTextView(0, Exam_Covered, exm_cvr, false);

                                // Caches the counters so a later failed request can still show the
                                // last known values.
                                sharedPreferences = getApplicationContext().getSharedPreferences("Test_Data", Context.MODE_PRIVATE);
                                editor = sharedPreferences.edit();
                                editor.putInt("Test_avail", Test_avail);
                                editor.putInt("Test_taken", Test_taken);
                                editor.putInt("Students", Students);
                                editor.putInt("Exam_Covered", Exam_Covered);
                                // commit writes synchronously and returns only once the values are
                                // stored.
                                editor.commit();

                            }

                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Each cached value falls back to the current field, which is zero unless
                        // an earlier success in this instance set it.
                        SharedPreferences sharedPreferences = getSharedPreferences("Test_Data", Context.MODE_PRIVATE);
                        int tst_a = sharedPreferences.getInt("Test_avail", Test_avail);
                        int tst_t = sharedPreferences.getInt("Test_taken", Test_taken);
                        int std = sharedPreferences.getInt("Students", Students);
                        int ex_c = sharedPreferences.getInt("Exam_Covered", Exam_Covered);

                        // Counters animate from zero here without changing which container is
                        // visible.
                        animateTextView(0, tst_a, tst_avail, false);
                        animateTextView(0, tst_t, tst_tkn, true);
                        animateTextView(0, std, IntroActivity.this.std, true);
                        animateTextView(0, ex_c, exm_cvr, false);

                    }
                });
    }


    private void getSocialSigningKeys() {

        ApiInterface apiInterface = ApiServiceFactory.createService(false, ApiInterface.class);
        apiInterface.getSocial().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // A null body, an empty object, invalid JSON or a failed request each hide the
                // whole social row.
                if (response.body() != null) {
                    Timber.d("**social %s", response.body());
                    Response socialResponse = ApiClient.getResponseModal(response.body());
                    String data = socialResponse.getResult().getData();
                    // An empty JSON object means no social provider is configured.
                    if (!data.equals("{}")) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(data);
                            // A missing key becomes an empty string, which setUpSocialLogin treats
                            // as that provider being off.
                            String fb = (obj.has("fb_app_id")) ? obj.get("fb_app_id").toString() : "";
                            String google = (obj.has("google_client_id")) ? obj.get("google_client_id").toString() : "";

                            // The row shows when at least one key is present; for example a Google
                            // id with no Facebook id shows the row with only the Google button.
                            if (google.equals("") && fb.equals("")) {
                                ll_content_social_login.setVisibility(View.GONE);
                            } else {
                                ll_content_social_login.setVisibility(View.VISIBLE);
                                // The keys are kept so login and sign-up can pass them on.
                                fb_key = fb;
                                google_key = google;
                                setUpSocialLogin(fb, google);

                            }


                        } catch (JSONException e) {
                            ll_content_social_login.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    } else {
                        ll_content_social_login.setVisibility(View.GONE);
                    }

                } else {
                    ll_content_social_login.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ll_content_social_login.setVisibility(View.GONE);

            }
        });


    }

    private void setUpSocialLogin(String fb, String google) {
        // Logs the ids as received from the server.
        Timber.d("social ids facebood:  %s \n Google: %s", fb, google);

        // Each provider is set up on its own, so either button can appear alone.
        if (google.equals("")) {
            login_google.setVisibility(View.GONE);


        } else {
            // The server gives only the client id prefix; the Google domain suffix is appended to
            // form the full id used in the ID token request.
            String clientId = google + ".apps.googleusercontent.com";
            // Asks for the email and an ID token for that client id; loginFromGoogle later sends
            // the result to the server.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().requestIdToken(clientId)
                    .build();
            GoogleApiClient.Builder mGoogleApiClientBuilder = new GoogleApiClient.Builder(this);
            // enableAutoManage ties the client's connection to this activity's lifecycle; a
            // connection failure only shows a toast.
            mGoogleApiClientBuilder.enableAutoManage(this, connectionResult -> {

                        Toast.makeText(context, getString(R.string.google_sign_in_not_available), Toast.LENGTH_SHORT).show();

                    }
            );
            mGoogleApiClientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
            mGoogleApiClient = mGoogleApiClientBuilder.build();
            login_google.setVisibility(View.VISIBLE);

        }
        if (fb.equals("")) {
            login_facebook.setVisibility(View.GONE);

        } else {
            // Points the Facebook SDK at the server-provided app id, replacing any id set from the
            // analytics cache in onCreate.
            FacebookSdk.setApplicationId(fb);
            login_facebook.setVisibility(View.VISIBLE);

        }
        // Created even when Facebook is off, because onActivityResult hands every non-Google
        // result to it.
        callbackManager = new CallbackManagerImpl();
        loginManager = LoginManager.getInstance();
        // The callback closes the progress dialog in each of its three outcomes.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (social_progress != null) {
                    social_progress.dismiss();
                }
                AccessToken accessToken = loginResult.getAccessToken();
                // The token string goes into the login form; the token object is used for the
                // profile request.
                final String AccessTokenstring = accessToken.getToken();

                // The Graph me request runs asynchronously; its callback turns the JSON into a
                // bundle and starts the server login.
                GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
                    Timber.d("LoginActivity %s ", response.toString());
                    Bundle bFacebookData = getFacebookData(object);
                    loginFromFacebook(bFacebookData, AccessTokenstring);
                });
                Bundle parameters = new Bundle();
                // Only these fields are requested; getFacebookData copies whichever of them are
                // present.
                parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                if (social_progress != null) {
                    social_progress.dismiss();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (social_progress != null) {
                    social_progress.dismiss();
                }
                System.out.println("onError");
                error.printStackTrace();
            }


        });

        login_facebook.setOnClickListener(new GenerateCodeClickListener(this, "email", 4));
        login_google.setOnClickListener(new ButtonClickRouter(this, 6 /* onClick of google login */));


    }

    /* Facebook login */
    private void startFacebookLogin(String fb_key, View view) {
        // A new dialog replaces the field on each start; the Facebook callback dismisses it.
        social_progress = new ProgressDialog(context);
        social_progress.setMessage(getString(R.string.getting_data_test));
        social_progress.show();
        // The string argument becomes the only read permission requested.
        loginManager.logInWithReadPermissions(this, Arrays.asList(fb_key));
    }

    private Bundle getFacebookData(JSONObject object) {
        // Returns null when a required read fails, for example a missing id; the caller's catch
        // then reports the social-login error.
        try {
            Bundle bundle = new Bundle();
            String id = object.getString("id");
            URL profile_pic;

            // The picture URL is built from the id with a fixed 200 by 150 size.
            profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?width=200&height=150");

            Timber.d("profile_pic %s", profile_pic);
            bundle.putString("profile_pic", profile_pic.toString());
            bundle.putString("idFacebook", id);
            // Optional fields are copied only when present, so absent ones read back as null from
            // the bundle.
            if (object.has("first_name")) {
                bundle.putString("first_name", object.getString(("first_name")));
            }
            if (object.has("last_name")) {
                bundle.putString("last_name", object.getString("last_name"));
            }
            if (object.has("email")) {
                bundle.putString("email", object.getString("email"));
            }
            if (object.has("gender"))
                bundle.putString("gender", object.getString("gender"));
            if (object.has("birthday"))
                bundle.putString("birthday", object.getString("birthday"));
            // location is a nested object; only its name is kept.
            if (object.has("location"))
                bundle.putString("location", object.getJSONObject("location").getString("name"));

            return bundle;
        } catch (Exception e) {
            Timber.d("Error while getting facebook data: %s", e.getLocalizedMessage());
        }
        return null;
    }

    // Social login from server
    private void loginFromFacebook(Bundle bFacebookData, String idtoken) {
        // TreeMap keeps the form keys in sorted order.
        TreeMap<String, String> form_fields = new TreeMap<String, String>();

        try {
            form_fields.put("from", "fb");
            form_fields.put("id", bFacebookData.getString("idFacebook"));
            // The name joins first and last name with a single space.
            form_fields.put("name", bFacebookData.getString("first_name")
                    + " " + bFacebookData.getString("last_name"));
            form_fields.put("email", bFacebookData.getString("email"));
            // The Facebook access token is sent under idToken, the same key the Google flow uses
            // for its ID token.
            form_fields.put("idToken", idtoken);
            form_fields.put("imgURL", bFacebookData.getString("profile_pic"));
            // Set before the request so loginFromSocial's success event names the provider.
            social_login_source = "facebook";

            // Without an email the server call is skipped, a failure is logged to both analytics
            // channels and an error dialog is shown.
            if (bFacebookData.getString("email") != null) {

                loginFromSocial(form_fields);

            } else {
                AnalyticsParams analyticsParams = new AnalyticsParams();
                analyticsParams.put("type", "fail");
                analyticsParams.put("source", "facebook");
                analyticsParams.put("error", "Email not updated in facebook account");
                analyticsParams.put("app_name", getString(R.string.app_name));
                analyticsParams.put("app_package", getPackageName());
                Bundle bundle = new Bundle();
                bundle.putString("type", "fail");
                bundle.putString("source", "facebook");
                bundle.putString("error", "Email not updated in facebook account");
                AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "login");
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("login", analyticsParams);
                new Dialogs(context);
                Dialogs.showErrorDialog(context, getResources().getString(R.string.emalinotfound_error_message));
            }


            // Only the keys are logged, the map holds the access token
            Timber.d("JSON OBJECT : %s ", form_fields.keySet().toString());

        } catch (Exception e) {
            // Any exception while building the form, including a null bundle from getFacebookData,
            // ends here with a toast and a failure event.
            Toast.makeText(context, getString(R.string.error_in_login_by_social), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();
            AnalyticsParams analyticsParams = new AnalyticsParams();
            analyticsParams.put("type", "fail");
            analyticsParams.put("source", "facebook");
            analyticsParams.put("error", e.getLocalizedMessage());
            analyticsParams.put("app_name", getString(R.string.app_name));
            analyticsParams.put("app_package", getPackageName());
            Bundle bundle = new Bundle();
            bundle.putString("type", "fail");
            bundle.putString("source", "facebook");
            bundle.putString("error", e.getLocalizedMessage());
            AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "login");
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("login", analyticsParams);
        }
    }

    // =====Google login started ===============
    /* Google login */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 marks the Google sign-in started by signIn; every other result goes to
        // the Facebook callback manager.
        if (requestCode == RC_SIGN_IN) {
            // The dialog from signIn is closed before the result is read.
            if (social_progress != null && social_progress.isShowing()) {
                social_progress.dismiss();
            }
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void signIn() {
        social_progress = new ProgressDialog(context);
        social_progress.setMessage("Please wait....");
        // Not cancelable, so it stays until onActivityResult or onDestroy dismisses it.
        social_progress.setCancelable(false);
        social_progress.show();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);


    }

    /* Handle Google login */
    private void handleSignInResult(GoogleSignInResult result) {

        Timber.d("handleSignInResult: %s", result.isSuccess());
        // Only success and DEVELOPER_ERROR are handled; any other failure status, such as a
        // cancelled account picker, ends with no message.
        if (result.isSuccess()) {
            loginFromGoogle(result.getSignInAccount());
        } else {
            if (result.getStatus().getStatusCode() == CommonStatusCodes.DEVELOPER_ERROR) {

                CustomAlertDialog builder = new CustomAlertDialog(context);
                builder.setBody(getString(R.string.google_signin_is_not_available_now));
                builder.setButton3(getString(R.string.text_ok), new AlertDialogChoiceListener(builder, 2));
                builder.show();


            }
        }
    }

    private void loginFromGoogle(GoogleSignInAccount account) {


        TreeMap<String, String> form_fields = new TreeMap<String, String>();

        try {
            // The account values go under the same keys the Facebook flow uses, so loginFromSocial
            // handles both providers alike.
            form_fields.put("from", "google");
            form_fields.put("id", account.b);
            form_fields.put("name", account.e);
            form_fields.put("email", account.d);
            form_fields.put("idToken", account.c);
            // When f is null, imgURL is sent as an empty string.
            form_fields.put("imgURL", account.f == null ? "" : account.f.toString());
            social_login_source = "google";

            loginFromSocial(form_fields);
            // Only the keys are logged, the map holds the id token
            Timber.d("JSON OBJECT : %s ", form_fields.keySet().toString());
        } catch (Exception e) {
            // An exception here shows a toast pointing to email login and logs a Google failure
            // event.
            Toast.makeText(context, getString(R.string.error_in_login_please_Login_by_email), Toast.LENGTH_LONG).show();
            Timber.e("SOCIAL LOGIN ERROR: %s", e.getLocalizedMessage());
            e.printStackTrace();
            AnalyticsParams analyticsParams = new AnalyticsParams();
            analyticsParams.put("type", "fail");
            analyticsParams.put("source", "google");
            analyticsParams.put("error", e.getLocalizedMessage());
            analyticsParams.put("app_name", getString(R.string.app_name));
            analyticsParams.put("app_package", getPackageName());
            Bundle bundle = new Bundle();
            bundle.putString("type", "fail");
            bundle.putString("source", "google");
            bundle.putString("error", e.getLocalizedMessage());
            AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "login");
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("login", analyticsParams);
        }
    }
    /* Common Methods*/
    /* login from social */

    private void loginFromSocial(Map<String, String> form_fields) {
        // The blocking dialog is local to this call and is closed in both callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loggin_in));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiClient apiClient = ApiClient.getInstance();

        ApiInterface apiInterface = apiClient.getClient(false).create(ApiInterface.class);
        // Both providers post to the same endpoint, differing in the from field.
        apiInterface.makePostRequestForm("/api/v2/auth/loginsignup/fb/go/st1", form_fields)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        Timber.d("Response login social: %s", response.body());
                        Timber.d("Social Login response:   %s", response.body());
                        Response apiResponse = ApiClient.getResponseModal(response.body());
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The data must parse as a JSON object even on a failed status.
                            // Otherwise the catch below ends the flow with the social-login error toast.
                            JSONObject obj = new JSONObject(apiResponse.getResult().getData());
                            // When status is false nothing further happens after the dialog
                            // closes.
                            if (apiResponse.getStatus()) {
                                // The auth value comes from a response header, not from the body.
                                String cookies = response.raw().headers().get("X-Device-Logged-In-Auth");

                                AnalyticsParams analyticsParams = new AnalyticsParams();
                                analyticsParams.put("type", "success");
                                analyticsParams.put("source", social_login_source);
                                analyticsParams.put("app_name", getString(R.string.app_name));
                                analyticsParams.put("app_package", getPackageName());
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "success");
                                bundle.putString("source", social_login_source);
                                // A type of login logs a login event; any other value logs a
                                // signup event.
                                if (obj.get("type").toString().equals("login")) {
                                    AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "login");
                                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("login", analyticsParams);
                                } else {
                                    AppController.logFacebookAndGoogleAnalyticsEvent(bundle, "signup");
                                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("signup", analyticsParams);
                                }
                                // The auth cookie itself is not logged
                                Timber.d("cookies %s", cookies != null ? "received" : "missing");
                                // Login state is saved only when the header is present, but
                                // getProfileCard runs either way.
                                if (cookies != null) {
                                    PrefsHelper.putString("cookie", cookies);
                                    PrefsHelper.putBoolean("is_logged_in", true);
                                }

                                // Fetches the profile and, on success, opens the dashboard.
                                getProfileCard();
                            }


                        } catch (Exception e) {
                            Toast.makeText(context, getString(R.string.error_in_login_by_social), Toast.LENGTH_LONG).show();


                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A network failure shows a snackbar anchored on the login button with the
                        // error text.
                        Utils.showSnackBarLong(login, t.getLocalizedMessage() + " Please try again!");
                        Timber.e("Social Login Error %s", t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Static entry point through which outside listeners start this activity's private Facebook
     * login.
     */
    public static void onFacebookLoginClicked(IntroActivity introActivity, String fb_key, View view) {
        introActivity.startFacebookLogin(fb_key, view);
    }

    /**
     * Static entry point through which outside listeners start the private Google login.
     */
    public static void onGoogleLoginClicked(IntroActivity introActivity, View view) {
        introActivity.startGoogleLogin(view);
    }

    private void startGoogleLogin(View view) {
        signIn();
    }

    /**
     * Closes the given dialog through dismissAlert.
     */
    public static void dismissDialog(CustomAlertDialog builder, View view) {
        dismissAlert(builder, view);
    }

    private static void dismissAlert(CustomAlertDialog builder, View view) {
        builder.dismiss();
    }

    /**
     * Animates over one second from initialValue to finalValue. With isEng false each frame shows
     * the current value through Utils.changeFormat; with isEng true each frame shows finalValue
     * through NumtoEngConvert. For example, 0 to 500 with false passes through the values in
     * between, while with true every frame shows the converted 500.
     */
    public void animateTextView(int initialValue, int finalValue, final TextView textview, final boolean isEng) {

        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!isEng) {
                    // The animated value is an Integer, read back through its text.
                    textview.setText(Utils.changeFormat(Integer.parseInt(animation.getAnimatedValue().toString())));
                }
                if (isEng) {
                    textview.setText(NumtoEngConvert.convert(finalValue, context));
                }
            }
        });
        valueAnimator.start();

    }

    /**
     * Static entry point to the counter request, which runs TestData.
     */
    public static void loadTestData(IntroActivity introActivity) {
        introActivity.runTestData();
    }

    private void runTestData() {
        TestData();
    }

    public void exam_data() {


        // Runs only when CommonMethods.isSingleApp holds; otherwise the grid stays hidden.
        if (CommonMethods.isSingleApp(context)) {
            // A fresh list on each call, so repeated calls do not duplicate names.
            content_data = new ArrayList<>();
            ApiInterface apiInterface = ApiServiceFactory.createService(false, ApiInterface.class);
            // The exam id is a string resource and must parse as an integer.
            apiInterface.getL3(Integer.parseInt(getResources().getString(R.string.Exam_id)))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                            Response apiResponse = ApiClient.getResponseModal(response.body());

                            Gson gson = new Gson();
                            if (apiResponse.getResult() != null) {
                                L3Obj l3Obj = gson.fromJson(apiResponse.getResult().getData(), L3Obj.class);

                                // Only the names of the L3 entries are kept for the grid.
                                for (int i = 0; i < l3Obj.getL3().size(); i++) {
                                    content_data.add(l3Obj.getL3().get(i).getName());
                                }

                                // Animates the grid appearing and the loader going away.
                                TransitionManager.beginDelayedTransition(tranistion_container, null);
                                linearLayout.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);

                                // Two columns; the adapter receives the names and this activity.
                                content.setLayoutManager(new GridLayoutManager(IntroActivity.this, 2));
                                content.hasFixedSize();
                                App_Content content_adapter = new App_Content(content_data, IntroActivity.this);
                                content.setAdapter(content_adapter);
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
        }


    }

    private void startLoadingPackage() {
        ApiInterface apiInterface = ApiServiceFactory.createService(false, ApiInterface.class);
        apiInterface.getL0()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        Gson gson = new Gson();
                        Response apiResponse = ApiClient.getResponseModal(response.body());
                        Timber.e("hello %s", apiResponse.getResult().getData());
                        data = gson.fromJson(apiResponse.getResult().getData(), Data.class);

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }

    public void getProfileCard() {
        ApiInterface apiInterface = ApiServiceFactory.createService(false, ApiInterface.class);
        apiInterface.getProfileCard()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        Gson gson = new Gson();
                        Response apiResponse = ApiClient.getResponseModal(response.body());
                        try {
                            Timber.d("response profile card: %s", response.body());
                            // Parses the response data into the profile card that is passed to the
                            // dashboard.
                            ProfileCardModal profileCardModalResult = gson.fromJson(apiResponse.getResult().getData(), ProfileCardModal.class);
                            ProfileCardModal mProfileCardTemp = gson.fromJson(ApiClient.getResponseModal((response.body())).getResult().getData(), ProfileCardModal.class);


                            String name = mProfileCardTemp.getName();
                            // Splits at the first space only: first middle last gives first and
                            // middle last, and a single word gives an empty last name.
                            String[] split = name.split(" ", 2);
                            String firstname;
                            String lastname;
                            if (split.length == 1) {
                                firstname = split[0];
                                lastname = "";
                            } else {
                                firstname = split[0];
                                lastname = split[1];
                            }
                            android.content.Context context = getApplicationContext();

                            AnalyticsTracker.getInstance(context).setFullName(name);
                            AnalyticsTracker.getInstance(context).setFirstName(firstname);
                            AnalyticsTracker.getInstance(context).setLastName(lastname);
                            AnalyticsTracker.getInstance(context).setEmail(mProfileCardTemp.getEmail());
                            AnalyticsTracker.getInstance(context).setUserAttribute("address", profileCardModalResult.getAddress());
                            AnalyticsTracker.getInstance(context).setUniqueId(profileCardModalResult.getUserId().toString());
                            // The phone number is sent to the tracker only when present.
                            if (profileCardModalResult.getPhoneNo() != null) {
                                AnalyticsTracker.getInstance(context).setNumber(profileCardModalResult.getPhoneNo());
                            }

                            String coi = "";
                            StringBuilder coi_set = new StringBuilder("");
                            // Joins the items with commas and trims the trailing one: a and b
                            // become a,b, and an empty list leaves coi empty.
                            for (String str : mProfileCardTemp.getCoi()) {
                                coi_set.append(str).append(",");
                            }

                            if (coi_set.length() > 0) {
                                coi = coi_set.substring(0, coi_set.length() - 1);
                            }

                            AnalyticsTracker.getInstance(context).setUserAttribute("coi", coi);
                            // The dashboard gets the card and the three extras from the launching
                            // intent.
                            Intent intent = new Intent(IntroActivity.this, MainDashboard.class);
                            intent.putExtra("result", 1);
                            intent.putExtra("profile_card", profileCardModalResult);
                            intent.putExtra("to_be_show", to_be_show);
                            intent.putExtra("activity_data", activity_data);
                            intent.putExtra("firebase_exam_data", fire_base_exam_data);
                            // NEW_TASK with CLEAR_TASK makes the dashboard the root of a new task,
                            // so back does not return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // Log out of Facebook so the social session is not reused
                            LoginManager.getInstance().logOut();
                            // Sets RESULT_OK with the same intent before finishing.
                            IntroActivity.this.setResult(Activity.RESULT_OK, intent);
                            IntroActivity.this.finish();


                        } catch (Exception e) {
                            // Any exception in parsing or tracking shows the wrong-credentials
                            // toast, and the user stays on this screen.
                            Toast.makeText(IntroActivity.this, getString(R.string.wrong_credentials), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A failed request is only logged; login state saved earlier is kept.
                        Timber.e("Error profilecard: %s", t.getLocalizedMessage());
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the quotation loop, which otherwise keeps updating this destroyed screen.
        thread.interrupt();
        // Dismissing a dialog that is still showing avoids leaking its window when the activity
        // goes away.
        if (social_progress != null && social_progress.isShowing()) {
            social_progress.dismiss();
        }
    }
}
