package com.app.education.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.EditProfile;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

public final class CommonMethods {
    private static final long OTP_RESEND_WAIT_MS = 60000;

    private CommonMethods() {
    }

    public static void setImageDynamicColor(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        if (PrefsHelper.contains("heading_text_color")) {
            imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(PrefsHelper.getString("heading_text_color"))));
        }
    }

    public static boolean isWhiteLabelApp(Context context) {
        return context.getResources().getBoolean(R.bool.is_white_label_app);
    }

    public static int getExamId(Context context) {
        return PrefsHelper.getInt("exam_id", context.getResources().getInteger(R.integer.default_exam_id));
    }

    /**
     * Asks the server which SMS provider is enabled and hands the value back to the calling screen.
     */
    public static void checkSmsProviderEnabled(Activity activity, String caller) {
        ApiServiceFactory.createService(false, ApiInterface.class).getLoginSignUpFeature().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response response_modal = ApiClient.getResponseModal(response.body());
                if (!response_modal.getStatus() || response_modal.getResult() == null) {
                    return;
                }
                try {
                    int enabled = new JSONObject(response_modal.getResult().getData()).optInt("enabled_sms_provider", 0);
                    if ("EditProfile".equals(caller) && activity instanceof EditProfile) {
                        ((EditProfile) activity).checkOtpVerification(enabled);
                    }
                } catch (JSONException e) {
                    Timber.e("sms provider: %s", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("sms provider: %s", t.getMessage());
            }
        });
    }

    /**
     * Counts down the wait before a new code may be asked for in timer, then swaps it for the
     * resend link.
     */
    public static CountDownTimer startSMSRetriever(TextView timer, TextView resend, Activity activity, CountDownTimer countDownTimer) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timer.setVisibility(View.VISIBLE);
        resend.setVisibility(View.GONE);
        return new CountDownTimer(OTP_RESEND_WAIT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer.setText(activity.getString(R.string.resend_code_in, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                timer.setVisibility(View.GONE);
                resend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Sends the same OTP request again: the e-mail one when isEmail, else the mobile one.
     */
    public static void resendOtp(ProgressBar progressBar, TextView resend, String target, TextView timer, Boolean isEmail,
                                 Activity activity, CountDownTimer countDownTimer, RequestBody body, Boolean isMobile) {
        progressBar.setVisibility(View.VISIBLE);
        resend.setVisibility(View.GONE);
        ApiInterface api = ApiServiceFactory.createService(false, ApiInterface.class);
        Call<String> call = isEmail ? api.sendEmailOtpToVerify(body) : api.NewPhoneNumber(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressBar.setVisibility(View.GONE);
                Response response_modal = ApiClient.getResponseModal(response.body());
                if (response_modal.getStatus()) {
                    Toast.makeText(activity, activity.getString(R.string.otp_sent_again, target), Toast.LENGTH_SHORT).show();
                    startSMSRetriever(timer, resend, activity, countDownTimer);
                } else {
                    resend.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                resend.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
