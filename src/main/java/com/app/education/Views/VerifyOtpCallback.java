/*
 * Handles the server's reply to the OTP check started from PhoneVerificationActivity, reading and
 * writing that activity's loader, verify button, context and stored credentials. Every outcome
 * hides the loader and restores the button. A true status hands off to the activity's login, a
 * false one shows the server message in a dialog, and a transport failure shows a network toast.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Toast;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * Callback for VerifyOTP. On success it continues with loginWithCredentials, using the username and password
 * taken from the intent extras.
 */
class VerifyOtpCallback implements Callback<String> {
    public final PhoneVerificationActivity activity;

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        this.activity.mkLoader.setVisibility(View.INVISIBLE);
        this.activity.verify.setVisibility(View.VISIBLE);
        Timber.e("Error: %s", t.getLocalizedMessage());
        // Unlike SocialVerifyCallback, a transport failure here is reported to the user with a
        // toast.
        Toast.makeText(this.activity, this.activity.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        this.activity.verify.setEnabled(true);
    }

    @Override
    public void onResponse(Call<String> call, retrofit2.Response<String> response)
    {
        Timber.d("Response: %s", response.body());
        // The status decides the branch; the raw body is logged first for tracing.
        Response responseModal = ApiClient.getResponseModal(response.body());
        this.activity.mkLoader.setVisibility(View.INVISIBLE);
        this.activity.verify.setVisibility(View.VISIBLE);
        // The verify button is re-enabled before branching. loginWithCredentials hides it again while the
        // login runs.
        this.activity.verify.setEnabled(true);
        if (responseModal.getStatus())
        {
            // The login uses the username and password kept on the activity, so both must be set
            // before this reply arrives.
            this.activity.loginWithCredentials(this.activity.username, this.activity.password);
            return;
        }
        this.activity.mkLoader.setVisibility(View.INVISIBLE);
        this.activity.verify.setVisibility(View.VISIBLE);
        CustomAlertDialog alertDialog = new CustomAlertDialog(this.activity.context);
        alertDialog.setBody(responseModal.getMsg());
        alertDialog.setButton3("Ok", v -> alertDialog.dismiss());
        alertDialog.show();
    }

    public VerifyOtpCallback(PhoneVerificationActivity activity)
    {
        this.activity = activity;
    }

    public static void dismissAlertOnClick(CustomAlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }
}
