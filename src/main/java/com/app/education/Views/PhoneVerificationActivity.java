/*
 * Verifies a phone number with a six-digit one-time code, then continues the flow the launching
 * intent chose: sign-up, password reset, social login, or, for any other mode value, confirming
 * the number before the cart. onCreate reads the number, mode and credentials from the extras. It
 * asks for a number in a full-screen dialog when none was passed, registers an SMS receiver and,
 * outside social login, starts the SMS Retriever. A code reaches submitCode either from the
 * receiver through onOtpReceived or from the verify button, and submitCode picks one Retrofit call
 * by current_mode. The state they share is mobile_num, token, eg_temp_user and a single countdown
 * timer, which is cancelled before each restart and again in onDestroy.
 */
package com.app.education.Views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.AlgorithmHelpers;
import com.app.education.CustomDialogs.ChangePasswordDialog;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.Helpers.Common;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.LoginParameter;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.mukesh.OtpView;
import com.tuyenmonkey.mkloader.MKLoader;

import retrofit2.Call;
import retrofit2.Callback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;
import prefs.PrefsHelper;
import com.google.gson.Gson;

/**
 * Every Retrofit callback below updates this activity's bound views and fields directly, so the
 * views set up in onCreate are the ones each response works on.
 */
public class PhoneVerificationActivity extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.otp)
    public OtpView otp;
    @BindView(R.id.verify)
    public Button verify;
    @BindView(R.id.mobile)
    public TextView mobile;
    @BindView(R.id.progressbar_resend)
    public ProgressBar progressbar_resend;
    @BindView(R.id.autoverify_ll)
    public LinearLayout autoverify_ll;
    @BindView(R.id.timer_text)
    public TextView timer_text;
    @BindView(R.id.change_mobile)
    public TextView change_mobile;
    /**
     * The one auto-verify countdown. It stays null until the SMS Retriever first starts
     * successfully, and on each later start it is cancelled and replaced.
     */
    private CountDownTimer countDownTimer;



    /**
     * Full-screen dialog asking for a mobile number. It is created only when no number came in the
     * extras, and onDestroy dismisses it if it exists.
     */
    private Dialog dialog;
    @BindView(R.id.mkLoader)
    public MKLoader mkLoader;
    /**
     * Values of the MODE extra. Any other value leaves current_mode at 0, which submitCode routes
     * to sendOtp.
     */
    public static int MODE_SIGNUP = 1;
    public  static int MODE_FORGET_PASSWORD = 2;

    public static int MODE_SOCIAL_LOGIN = 3;
    /**
     * Starts at 0 and is set once in onCreate. submitCode, onResendClick and the SMS Retriever
     * start check in onCreate read it.
     */
    private int current_mode = 0;
    public static String MODE = "mode";
    /**
     * eg_temp_user comes from the X-Device-Signup-Auth extra and is the first argument of
     * ResendOTP, sendOtpToPhone, VerifyOTPForgetPassword and VerifyOTP. username and password are
     * used only by loginWithCredentials after sign-up verification.
     */
    String eg_temp_user,username,password;
    Context context;
    /**
     * Number the code is checked against. It stays null until it is set from the extra or by a
     * successful saveMobile.
     */
    public String mobile_num;
    /**
     * sendOtp forwards both to CartActivity. url is overwritten from the extra even when the extra
     * is absent, while coupon keeps "" unless the extra is present.
     */
    public String url = "",coupon="";
    private SMSBroadcastReceiver smsBroadcastReceiver;
    private Dialog resendOTPDialog;
    /**
     * Token from the extras, sent with SaveMobile and VerifySocialMobile. The number dialog saves
     * only when it is non-null.
     */
    private String token;
    @BindView(R.id.tv_resend)
    public TextView tv_resend;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        context = this;
        CommonMethods.checkInternetConnectivity(this);
        // Binding must come before any use of the @BindView fields below, including
        // showMobileNumberDialog, which hides autoverify_ll.
        ButterKnife.bind(this, getWindow().getDecorView());

        if (getIntent().getStringExtra("coupon") != null) {
            coupon = getIntent().getStringExtra("coupon");
        }

        // A missing or empty number opens the dialog instead. The save listener reads token at
        // click time, so token, read from the extras a few lines further down, is already set when
        // it is needed.
        if (getIntent().getStringExtra("mobile") != null && !getIntent().getStringExtra("mobile").equals("")) {
            mobile_num = getIntent().getStringExtra("mobile");
            mobile.setText(mobile_num);
        } else {
            showMobileNumberDialog();
        }


        // The extra defaults to MODE_SIGNUP, so an intent without it runs the sign-up flow. A
        // value such as 4 matches no branch and current_mode stays 0.
        if (getIntent().getIntExtra(MODE,MODE_SIGNUP) == MODE_SIGNUP) {
            current_mode = MODE_SIGNUP;
        } else if (getIntent().getIntExtra(MODE,MODE_SIGNUP) == MODE_FORGET_PASSWORD){
            current_mode = MODE_FORGET_PASSWORD;
        } else if (getIntent().getIntExtra(MODE,MODE_SIGNUP) == MODE_SOCIAL_LOGIN){
            current_mode = MODE_SOCIAL_LOGIN;
        }


        url = getIntent().getStringExtra("url");
        token = getIntent().getStringExtra("token");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        eg_temp_user = getIntent().getStringExtra("X-Device-Signup-Auth");

        // Only sign-up offers a way back to change the number, and change_mobile simply finishes
        // this screen.
        if (current_mode == MODE_SIGNUP) {
            change_mobile.setVisibility(View.VISIBLE);
            change_mobile.setOnClickListener(v -> finishOnClick(v));
        }



        verify.setOnClickListener(v -> onVerifyClick(v));
        tv_resend.setOnClickListener(v -> onResendClick(v));
        // The receiver's listener is onOtpReceived, so a code read from an SMS is filled in and
        // submitted without pressing verify.
        smsBroadcastReceiver = new SMSBroadcastReceiver(code -> onOtpReceived(code));

        // Registered here and unregistered in onDestroy. The receiver is registered in every mode,
        // but social login starts the retriever only after a number is saved through saveMobile or
        // resent through otpResendSocial.
        registerBroadcast();
        if(!(current_mode == MODE_SOCIAL_LOGIN))
            startSMSRetriver();
    }

    /**
     * Static forwarders that take the activity explicitly. Each one calls the private instance
     * method of the same name on that activity.
     */
    public static void onDialogCloseClick(PhoneVerificationActivity activity, View view) {
        activity.onDialogCloseClick(view);
    }

    public static void finishOnClick(PhoneVerificationActivity activity, View view) {
        activity.finishOnClick(view);
    }

    public static void onVerifyClick(PhoneVerificationActivity activity, View view) {
        activity.onVerifyClick(view);
    }

    public static void onResendClick(PhoneVerificationActivity activity, View view) {
        activity.onResendClick(view);
    }

    public static void onOtpReceived(PhoneVerificationActivity activity, String otp) {
        activity.onOtpReceived(otp);
    }

    public static void stopTimerOnSmsFailure(PhoneVerificationActivity activity, Exception e) {
        activity.stopTimerOnSmsFailure(e);
    }

    public static void showAutoVerifyTimer(PhoneVerificationActivity activity, Void result) {
        activity.showAutoVerifyTimer(result);
    }

    private void finishOnClick(View view) {
        finish();
    }

    /**
     * Empty input and one to five characters each show a toast. Six or more characters are
     * submitted unchanged, so "1234567" goes to submitCode as is. Unlike the SMS path, this one
     * calls submitCode directly and does not disable the verify button first.
     */
    private void onVerifyClick(View view) {
        if (otp.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.enter_otp), Toast.LENGTH_SHORT).show();
        } else if (otp.getText().toString().length() >= 6) {
            submitCode(otp.getText().toString(), mobile_num);
        } else {
            Toast.makeText(this, getString(R.string.otp_must_be_6_digit), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Social login resends by posting the number again to SaveMobile with the token. Every other
     * mode calls ResendOTP.
     */
    private void onResendClick(View view) {
        if(current_mode == MODE_SOCIAL_LOGIN){
            otpResendSocial();
        } else {
            resendOTP();
        }
    }

    /**
     * Fills the field, hides the countdown, then locks the verify button, shows the loader and
     * submits the code.
     */
    private void onOtpReceived(String otpReceived) {
        otp.setText(otpReceived);
        stopTimer();
        startOTPVerfication(otpReceived, mobile_num);
    }

    /**
     * Closing the number dialog dismisses it and also finishes the activity.
     */
    private void onDialogCloseClick(View view) {
        Dialogs.dismissDialog(dialog);
        finish();
    }

    /**
     * Runs when the SMS Retriever starts. It shows a five-minute countdown while the message is
     * awaited.
     */
    private void showAutoVerifyTimer(Void unused) {
        setUpCountDownTimer("5", timer_text);
        autoverify_ll.setVisibility(View.VISIBLE);
    }

    /**
     * When the retriever fails to start, only the auto-verify row is hidden and any countdown is
     * cancelled. The code can still be typed and verified by hand.
     */
    private void stopTimerOnSmsFailure(Exception e) {
        stopTimer();
    }

    /**
     * Takes the six characters that begin two positions after the first colon, skipping the colon
     * and the one character after it. For example, "Code: 482913 for login" has its colon at index
     * 4, so start is 6 and the result is "482913". It returns null when the message has no colon.
     */
    private String getVerificationCode(String message) {
        String code = null;
        int index = message.indexOf(":");

        if (index != -1) {
            int start = index + 2;
            int length = 6;
            code = message.substring(start, start + length);
            return code;
        }

        return code;
    }

    /**
     * Listens only for the SMS Retriever broadcast action, and is paired with unregisterBroadcast
     * in onDestroy.
     */
    private void registerBroadcast() {
        if (smsBroadcastReceiver != null)
            registerReceiver(smsBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
    }

    private void resendOTP() {

        // The spinner shows and the resend link stays disabled until one of the two callbacks
        // runs, so a second resend cannot be tapped meanwhile.
        progressbar_resend.setVisibility(View.VISIBLE);
        tv_resend.setEnabled(false);
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("phone",mobile_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Call<String> call = apiService.ResendOTP(eg_temp_user, requestBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                Timber.d("Response: %s",response.body());

                Response responseModal = ApiClient.getResponseModal(response.body());
                progressbar_resend.setVisibility(View.INVISIBLE);

                tv_resend.setEnabled(true);
                // On success the retriever is started again, so the new SMS can be read and the
                // countdown restarts from five minutes.
                if(responseModal.getStatus()) {
                    Utils.showSnackBarShort(tv_resend,"Verification code resent successfully");
                    startSMSRetriver();
                } else {
                    Toast.makeText(PhoneVerificationActivity.this, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // A transport failure only logs the error and re-enables resend; nothing is shown
                // to the user.
                progressbar_resend.setVisibility(View.INVISIBLE);
                tv_resend.setEnabled(true);
                Timber.e("Error: %s",e.getLocalizedMessage());
            }
        });
    }

    /**
     * An inner, non-static class, so onReceive can call the activity's getVerificationCode. It
     * passes the extracted code to the listener given at construction.
     */
    public class SMSBroadcastReceiver extends BroadcastReceiver {

        public Common.OTPListener otpListener;


        public SMSBroadcastReceiver(Common.OTPListener otpListener) {
            this.otpListener = otpListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the SUCCESS status is handled; the switch ignores every other status code.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get SMS message contents
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        // Extract the one-time code from the message and hand it to the listener
                        String otp = getVerificationCode(message);
                        // When the message has no colon, the code passed on is null.
                        otpListener.onOTPReceived(otp);
                        break;
                }
            }
        }
    }

    private void unregisterBroadcast() {
        if (smsBroadcastReceiver != null)
            unregisterReceiver(smsBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        // The timer and the number dialog are stopped first, then the receiver is unregistered
        // before super.onDestroy runs the framework teardown.
        stopTimer();
        if (dialog != null) {
            dialog.dismiss();
        }

        unregisterBroadcast();
        super.onDestroy();
    }

    /**
     * Asks Play services to start listening for a matching SMS; success starts the countdown and
     * failure hides it. It is called from onCreate outside social login, and again after a
     * successful resend or number save.
     */
    final void startSMSRetriver() {

            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
            task.addOnSuccessListener(result -> showAutoVerifyTimer(result));
            task.addOnFailureListener(e -> stopTimerOnSmsFailure(e));
    }
    /**
     * Confirms the number when the mode is none of the three named ones. The local ProgressDialog
     * shadows the dialog field, so the callbacks dismiss this progress dialog and not the number
     * dialog.
     */
    private void sendOtp(String otp)
    {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(getString(R.string.verifying));
        dialog.setCancelable(false);
        // Not cancelable, so it stays up until one of the two callbacks dismisses it.
        dialog.show();
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("otp",otp);
            jsonObject.put("phone_no",mobile_num);
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();

        }

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Call<String> call = apiService.sendOtpToPhone(eg_temp_user, requestBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                dialog.dismiss();
                Timber.d("Response success:   "+response.body());

                Response responseModal = ApiClient.getResponseModal(response.body());
                if(responseModal.getStatus()) {

                    // On success the number is stored in preferences under "mobile", and
                    // CartActivity receives the number, url and coupon before this screen
                    // finishes.
                    PrefsHelper.putString("mobile",mobile_num);

                    Intent intent = new Intent(context, CartActivity.class);
                    intent.putExtra("mobile",mobile_num);
                    intent.putExtra("url",url);
                    intent.putExtra("coupon",coupon);
                    context.startActivity(intent);
                    finish();
                } else {
                    dialog.dismiss();
                    Toast.makeText(context, R.string.network_fail_message_one, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                dialog.dismiss();
                Timber.d("response error: "+t.getLocalizedMessage());
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Toast.makeText(context, "Fail", Toast.LENGTH_LONG).show();

            }
        });

    }
    private void stopTimer()
    {
        // Hides the auto-verify row even when no timer exists yet. countDownTimer is null until
        // the retriever first starts successfully, hence the check.
        autoverify_ll.setVisibility(View.INVISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    /**
     * Used by the SMS path. The verify button is disabled first, so a manual tap cannot submit the
     * same code again while the request runs.
     */
    private void startOTPVerfication(String otp, final String mobileNo) {
        verify.setEnabled(false);
        mkLoader.setVisibility(View.VISIBLE);
        submitCode(otp, mobileNo);
    }

    /**
     * Sends the code to the check of the current mode. With no known mode the number is confirmed
     * for the cart through sendOtp.
     */
    private void submitCode(String otp, String mobileNo) {
        if (current_mode == MODE_SIGNUP) {
            verifyOTP(otp, mobileNo);
        } else if (current_mode == MODE_FORGET_PASSWORD) {
            verifyForgetPasswordCode(otp, mobileNo);
        } else if (current_mode == MODE_SOCIAL_LOGIN) {
            verifySocialCode(otp, mobileNo, token);
        } else {
            sendOtp(otp);
        }
    }
    /**
     * Parses timer as whole minutes: "5" gives 5 × 60,000 = 300,000 ms, ticking once a second.
     */
    private void setUpCountDownTimer(String timer, final TextView timer_text)
    {

        // Cancelling first keeps only one countdown running when the retriever restarts after a
        // resend.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        long min = Integer.valueOf(timer);
        long milliSec = (1000*60)*min;
        countDownTimer = new CountDownTimer(milliSec, 1000)
        {
            public void onTick(long millisUntilFinished) {
                // Formats the time left as mm:ss. For example, 125,000 ms left gives 2 minutes and
                // 125 % 60 = 5 seconds, shown as "02:05".
                String hms = String.format("%02d:%02d",

                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                timer_text.setText(hms);
            }

            // On expiry the row is hidden and a toast is shown. The code can still be entered by
            // hand.
            public void onFinish() {
                Toast.makeText(context, "Time Up", Toast.LENGTH_SHORT).show();
                autoverify_ll.setVisibility(View.INVISIBLE);
            }
        }.start();
    }
    /**
     * Logs in with the sign-up credentials once verifyOTP succeeds. The loader replaces the verify
     * button until either callback runs.
     */
    public void loginWithCredentials( String username , String password)
    {
        mkLoader.setVisibility(View.VISIBLE);
        verify.setVisibility(View.INVISIBLE);
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        LoginParameter loginParameter = new LoginParameter();
        loginParameter.setUsername(username);
        loginParameter.setPassword(password);
        Gson jsonConverter = new Gson();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonConverter.toJson(loginParameter));
        Call<String> login_call = apiService.Login( requestBody );
        login_call.enqueue(new Callback<String>()
        {
            @Override
            public void onResponse(Call<String> login_call, retrofit2.Response<String> response)
            {
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                Timber.d("Response success:   %s",response.body());

                Response responseModal = ApiClient.getResponseModal(response.body());
                // The result data is a number string. "0" means wrong credentials. "1" means
                // logged in, and then the X-Device-Logged-In-Auth header is stored as the cookie
                // and the logged-in flag is set, but only when that header is present.
                if(Integer.valueOf(responseModal.getResult().getData()) == 0)
                {
                    Toast.makeText(context, "Wrong Credentials", Toast.LENGTH_SHORT).show();
                }
                else if(Integer.valueOf(responseModal.getResult().getData()) == 1)
                {


                    Toast.makeText(context, "Login Success", Toast.LENGTH_SHORT).show();
                    String cookies = response.raw().headers().get("X-Device-Logged-In-Auth");
                    if(cookies!=null)
                    {
                        PrefsHelper.putString("cookie",cookies);
                        PrefsHelper.putBoolean("is_logged_in",true);

                    }
                }

                // getProfileCard runs after every response, whatever value the data had.
                getProfileCard();
            }

            @Override
            public void onFailure(Call<String> login_call, Throwable t)
            {

                Timber.d("response error: %s",t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Loads the profile and opens MainDashboard with it.
     * While no exam is chosen, the exam chooser opens instead.
     */
    public void getProfileCard(  )
    {
        // Same loader swap as the other requests, undone in both callbacks.
        mkLoader.setVisibility(View.VISIBLE);
        verify.setVisibility(View.INVISIBLE);
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> profile_call = apiService.getProfileCard();
        profile_call.enqueue(new Callback<String>()
        {
            @Override
            public void onResponse(Call<String> profile_call, retrofit2.Response<String> response)
            {

                Gson jsonConverter = new Gson();
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                Response responseModal = ApiClient.getResponseModal(response.body());

                try
                {
                    Timber.d("response profile card: %s",response.body());
                    // The result data is itself a JSON string, converted to ProfileCardModal with
                    // Gson. Any exception in this block, including a parse failure, shows the
                    // "Wrong Credentials" toast and keeps this screen open.
                    ProfileCardModal profileCardModal = jsonConverter.fromJson(responseModal.getResult().getData(), ProfileCardModal.class);

                    Intent mainDahboard = new Intent(context, CommonMethods.isSingleApp(context) || !CommonMethods.getExamName(context).isEmpty() ? MainDashboard.class : AllExamsPopularExamsForNewDesign.class);
                    mainDahboard.putExtra("result", 1);
                    mainDahboard.putExtra("profile_card", profileCardModal);
                    // NEW_TASK together with CLEAR_TASK drops this screen and the rest of the back
                    // stack, so pressing back does not return here.
                    mainDahboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainDahboard);
                    finish();

                } catch (Exception e) {
                    Toast.makeText(context, "Wrong Credentials", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> profile_call, Throwable t)
            {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                Timber.e("Error profilecard: %s",t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Social-login resend posts the token and number to SaveMobile, the same call saveMobile uses.
     * On success it shows the number and restarts the SMS Retriever; on a false status it shows
     * the server message in an alert.
     */
    private void otpResendSocial()
    {

        progressbar_resend.setVisibility(View.VISIBLE);
        tv_resend.setEnabled(false);
        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("token",token);
            jsonObject.put("phone_no",mobile_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Call<String> call = apiService.SaveMobile( requestBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s",response.body());

                Response responseModal = ApiClient.getResponseModal(response.body());
                progressbar_resend.setVisibility(View.INVISIBLE);
                tv_resend.setEnabled(true);
                if(responseModal.getStatus()) {
                    Toast.makeText(PhoneVerificationActivity.this, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                    mobile.setText(mobile_num);

                    startSMSRetriver();
                } else {
                    CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                    alertDialog.setBody(responseModal.getMsg());
                    alertDialog.setButton3("Ok", v -> alertDialog.dismiss());
                    alertDialog.show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                progressbar_resend.setVisibility(View.INVISIBLE);
                tv_resend.setEnabled(true);
                Timber.e("Error: %s",e.getLocalizedMessage());
                Toast.makeText(PhoneVerificationActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Non-cancelable dialog that fills the screen to collect a number. It leaves only through a
     * successful save or the close button, which finishes the activity.
     */
    private void showMobileNumberDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(com.app.education.R.layout.phone_number_dialog_design);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        AlgorithmHelpers.copyWindowAttributes(dialog, layoutParams);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        ImageView btn_close = dialog.findViewById(com.app.education.R.id.btn_close);
        EditText editText = dialog.findViewById(com.app.education.R.id.editText);
        Button btn_save = dialog.findViewById(com.app.education.R.id.btn_save);
        MKLoader loader = dialog.findViewById(com.app.education.R.id.MKLoader);
        // The auto-verify row stays hidden, because no SMS is awaited before a number exists.
        autoverify_ll.setVisibility(View.INVISIBLE);
        btn_save.setOnClickListener(v ->
        {
            Utils.hideSoftKeyboardView(btn_save);
            if (editText.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_mobile_first), Toast.LENGTH_SHORT).show();
            } else {

                // An empty field shows a toast. A non-empty one is saved only when a token came in
                // the extras; otherwise the tap does nothing.
                if (token != null) {
                    saveMobile(loader, btn_save, editText.getText().toString(), token, dialog);
                }
            }
        });
        btn_close.setOnClickListener(v -> onDialogCloseClick(v));

        Dialogs.showDialogWithExceptionHandling(dialog);

    }
    /**
     * Posts the token and the typed number to SaveMobile. The loader replaces the save button
     * until a callback runs.
     */
    private void saveMobile(final MKLoader loader, final Button saveNow, String mobileNo, final String token, final Dialog mobileNumDialog) {
        loader.setVisibility(View.VISIBLE);
        saveNow.setVisibility(View.INVISIBLE);

        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("token",token);
            jsonObject.put("phone_no",mobileNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Call<String> call = apiService.SaveMobile( requestBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s",response.body());

                Response responseModal = ApiClient.getResponseModal(response.body());
                loader.setVisibility(View.INVISIBLE);
                saveNow.setVisibility(View.VISIBLE);
                saveNow.setEnabled(true);
                if(responseModal.getStatus()) {
                    Toast.makeText(PhoneVerificationActivity.this, getString(R.string.mobile_num_savedd), Toast.LENGTH_SHORT).show();
                    mobile.setText(mobileNo);
                    // mobile_num changes only on success, so later verify and resend requests use
                    // the saved number. Then the dialog closes and the retriever starts.
                    mobile_num = mobileNo;
                    Dialogs.dismissDialog(mobileNumDialog);
                    startSMSRetriver();
                } else {
                    // On a false status the dialog stays open with the server message in an alert,
                    // so another number can be tried.
                    CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                    alertDialog.setBody(responseModal.getMsg());
                    alertDialog.setButton3("Ok", v -> alertDialog.dismiss());
                    alertDialog.show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                loader.setVisibility(View.INVISIBLE);
                saveNow.setVisibility(View.VISIBLE);
                Timber.e("Error: %s",e.getLocalizedMessage());
                Toast.makeText(PhoneVerificationActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                saveNow.setEnabled(true);
            }
        });
    }
    /**
     * Password reset check: posts phone and otp to VerifyOTPForgetPassword together with
     * eg_temp_user.
     */
    private void verifyForgetPasswordCode(String otp, String phone) {
        mkLoader.setVisibility(View.VISIBLE);
        verify.setVisibility(View.INVISIBLE);

        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("phone",phone);
            jsonObject.put("otp",otp);
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Call<String> call = apiService.VerifyOTPForgetPassword(eg_temp_user, requestBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response success:   %s",response.body());

                Response responseModal = ApiClient.getResponseModal(response.body());
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                verify.setEnabled(true);
                if(responseModal.getStatus())
                {
                    // On success ChangePasswordDialog opens and receives the verified otp through
                    // show. A false status shows the server message and leaves the screen as it
                    // was.
                    new ChangePasswordDialog(context, 2, eg_temp_user,"", false)
                            .show(otp);
                } else {
                    CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                    alertDialog.setBody(responseModal.getMsg());
                    alertDialog.setButton3("Ok", v -> alertDialog.dismiss());
                    alertDialog.show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.d("response error: %s",t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                verify.setEnabled(true);
            }
        });

    }
    /**
     * Social check: posts otp, phone and the social token to VerifySocialMobile.
     */
    private void verifySocialCode(String otp, String mobile, String social_token) {
        mkLoader.setVisibility(View.VISIBLE);
        verify.setVisibility(View.INVISIBLE);

        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("otp",otp);
            jsonObject.put("phone",mobile);
            jsonObject.put("token", social_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Call<String> call = apiService.VerifySocialMobile(requestBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s",response.body());

                Response responseModal = ApiClient.getResponseModal(response.body());
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                verify.setEnabled(true);
                if(responseModal.getStatus()) {
                    // Login continues only when the response carries the X-Device-Logged-In-Auth
                    // header. The header is stored as the cookie, with the logged-in flag, before
                    // getProfileCard loads the profile.
                    String cookies = response.raw().headers().get("X-Device-Logged-In-Auth");
                    if(cookies!=null)
                    {
                        PrefsHelper.putString("cookie",cookies);
                        PrefsHelper.putBoolean("is_logged_in",true);
                        getProfileCard();
                    }


                } else {
                    CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                    alertDialog.setBody(responseModal.getMsg());
                    alertDialog.setButton3("Ok", v -> alertDialog.dismiss());
                    alertDialog.show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {

                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                Timber.e("Error: %s",e.getLocalizedMessage());
                verify.setEnabled(true);
            }
        });
    }
    /**
     * Posts otp and phone to VerifyOTP. On success it logs in through loginWithCredentials using the
     * credentials from the extras.
     */
    private void verifyOTP(String otp, String mobile)
    {
        mkLoader.setVisibility(View.VISIBLE);
        verify.setVisibility(View.INVISIBLE);

        ApiInterface apiService = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("otp",otp);
            jsonObject.put("phone",mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Call<String> call = apiService.VerifyOTP(eg_temp_user, requestBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s",response.body());

                Response responseModal = ApiClient.getResponseModal(response.body());
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                verify.setEnabled(true);
                // The loader is undone before loginWithCredentials runs, and that method hides the
                // verify button again straight away.
                if(responseModal.getStatus()) {
                    loginWithCredentials(username,password);
                }
                else {
                    mkLoader.setVisibility(View.INVISIBLE);
                    verify.setVisibility(View.VISIBLE);
                    CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                    alertDialog.setBody(responseModal.getMsg());
                    alertDialog.setButton3("Ok", v -> alertDialog.dismiss());
                    alertDialog.show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // A transport failure restores the verify button and shows a network toast; the
                // request is not retried.
                mkLoader.setVisibility(View.INVISIBLE);
                verify.setVisibility(View.VISIBLE);
                Timber.e("Error: %s",e.getLocalizedMessage());
                Toast.makeText(PhoneVerificationActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                verify.setEnabled(true);
            }
        });
    }
}
