/*
 * Reads the credential, the signup auth value and the email-or-phone choice from the intent, shows
 * the credential and starts the SMS retriever countdown. Verifying sends the typed code with the
 * credential to VerifyOTPForgetPassword, and on a true status the code goes on to
 * ChangePasswordDialog. Resend posts the credential to ResendOTP and restarts the countdown. Both
 * requests follow one pattern: swap the control for a progress view, enqueue the call, and restore
 * the control in the callback branches. The static helpers forward to the private handlers so that
 * outside code can drive the screen.
 */
package com.app.education.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.CustomDialogs.ChangePasswordDialog;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.mukesh.OtpView;
import com.tuyenmonkey.mkloader.MKLoader;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Checks the code sent for a forgotten password; a right code opens the new-password dialog,
 * which resets the password with the same code.
 */
public class VerificationActivity extends EduGorillaBaseAppCompatActivity {
    /**
     * This is the only mode onVerifyClick acts on, and it is also the default when the intent has
     * no mode extra.
     */
    public static int MODE_FORGET_PASSWORD = 2;

    private String credential_value;
    /**
     * Sent as the first argument of both API calls and passed on to ChangePasswordDialog.
     */
    private String eg_temp_user;
    private boolean is_verification_mode_email;
    private int current_mode;
    private OtpView otp;
    private Button verify;
    private MKLoader mkLoader;
    private TextView tv_resend;
    private TextView timer_text;
    private ProgressBar progressbar_resend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        credential_value = getIntent().getStringExtra("credential_value");
        eg_temp_user = getIntent().getStringExtra("X-Device-Signup-Auth");
        // Any value other than exactly "email", including a missing extra, means phone mode, and
        // the request bodies then use the phone key.
        is_verification_mode_email = "email".equals(getIntent().getStringExtra("VERIFICATION_MODE"));
        current_mode = getIntent().getIntExtra("mode", MODE_FORGET_PASSWORD);

        otp = findViewById(R.id.otp);
        verify = findViewById(R.id.verify);
        mkLoader = findViewById(R.id.mkLoader);
        tv_resend = findViewById(R.id.tv_resend);
        timer_text = findViewById(R.id.timer_text);
        progressbar_resend = findViewById(R.id.progressbar_resend);
        ((TextView) findViewById(R.id.mobile)).setText(credential_value);
        // credential_value is fixed for this screen, so the rows for changing it and for
        // auto-verification are hidden.
        findViewById(R.id.change_mobile).setVisibility(View.GONE);
        findViewById(R.id.autoverify_ll).setVisibility(View.GONE);

        verify.setOnClickListener(this::onVerifyClick);
        tv_resend.setOnClickListener(this::onResendClick);
        CommonMethods.startSMSRetriever(timer_text, tv_resend, this, null);
    }

    private void onVerifyClick(View view) {
        Utils.hideSoftKeyboardView(view);
        // A null OtpView text is treated as empty, and surrounding spaces are trimmed before the
        // checks.
        String code = otp.getText() == null ? "" : otp.getText().toString().trim();
        if (code.isEmpty()) {
            Toast.makeText(this, getString(R.string.enter_otp), Toast.LENGTH_SHORT).show();
        } else if (code.length() < 6) {
            Toast.makeText(this, getString(R.string.otp_must_be_6_digit), Toast.LENGTH_SHORT).show();
        } else if (current_mode == MODE_FORGET_PASSWORD) {
            verifyForgetPasswordCode(code);
        }
    }

    private void verifyForgetPasswordCode(String code) {
        // An invisible view receives no clicks, so hiding the button keeps a second tap from
        // sending a duplicate request.
        verify.setVisibility(View.INVISIBLE);
        mkLoader.setVisibility(View.VISIBLE);
        JSONObject body = new JSONObject();
        try {
            // Example body in phone mode: {"phone": credential_value, "otp": "123456"}.
            body.put(is_verification_mode_email ? "email" : "phone", credential_value);
            body.put("otp", code);
        } catch (JSONException e) {
            return;
        }
        ApiInterface api = ApiServiceFactory.createService(false, ApiInterface.class);
        api.VerifyOTPForgetPassword(eg_temp_user, RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        verify.setVisibility(View.VISIBLE);
                        mkLoader.setVisibility(View.GONE);
                        Response reply = ApiClient.getResponseModal(response.body());
                        if (reply.getStatus()) {
                            // The dialog gets the same auth value and credential as this request,
                            // and show passes it the verified code.
                            new ChangePasswordDialog(VerificationActivity.this, 2, eg_temp_user, credential_value,
                                    is_verification_mode_email).show(code);
                        } else {
                            // A rejected code shows the server's message and leaves the entered
                            // digits in place for correction.
                            Toast.makeText(VerificationActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure restores the button so the user can retry with the
                        // same code.
                        verify.setVisibility(View.VISIBLE);
                        mkLoader.setVisibility(View.GONE);
                        Toast.makeText(VerificationActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void onResendClick(View view) {
        // The link is swapped for a spinner, so it cannot be tapped again until the request ends.
        tv_resend.setVisibility(View.GONE);
        progressbar_resend.setVisibility(View.VISIBLE);
        JSONObject body = new JSONObject();
        try {
            body.put(is_verification_mode_email ? "email" : "phone", credential_value);
        } catch (JSONException e) {
            return;
        }
        ApiInterface api = ApiServiceFactory.createService(false, ApiInterface.class);
        api.ResendOTP(eg_temp_user, RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        progressbar_resend.setVisibility(View.GONE);
                        Response reply = ApiClient.getResponseModal(response.body());
                        if (reply.getStatus()) {
                            Toast.makeText(VerificationActivity.this, getString(R.string.otp_resent_to, credential_value), Toast.LENGTH_SHORT).show();
                            // On success the link stays hidden and the countdown restarts, just as
                            // it does in onCreate.
                            CommonMethods.startSMSRetriever(timer_text, tv_resend, VerificationActivity.this, null);
                        } else {
                            // A refused resend shows the link again at once so the user can retry.
                            tv_resend.setVisibility(View.VISIBLE);
                            Toast.makeText(VerificationActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressbar_resend.setVisibility(View.GONE);
                        tv_resend.setVisibility(View.VISIBLE);
                        Toast.makeText(VerificationActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Each static forwarder needs a live activity and runs exactly the same path as the matching
     * private handler.
     */
    public static void onResendClick(VerificationActivity activity, View view) {
        activity.onResendClick(view);
    }

    public static void onCancelClick(VerificationActivity activity, View view) {
        activity.finish();
    }

    /**
     * The Void result is ignored; only the activity's timer_text and tv_resend are used.
     */
    public static void startCountdownTimer(VerificationActivity activity, Void result) {
        CommonMethods.startSMSRetriever(activity.timer_text, activity.tv_resend, activity, null);
    }

    public static void onVerifyClick(VerificationActivity activity, View view) {
        activity.onVerifyClick(view);
    }

    /**
     * A received code is written into the OTP view and then goes through the same checks as a
     * manual tap, so a short code is still rejected with a toast.
     */
    public static void handleOtpReceived(VerificationActivity activity, String code) {
        activity.otp.setText(code);
        activity.onVerifyClick(activity.verify);
    }
}
