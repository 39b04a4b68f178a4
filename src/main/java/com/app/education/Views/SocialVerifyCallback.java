/*
 * Handles the reply to the social verification request started from PhoneVerificationActivity,
 * resetting that activity's loader and verify button on every outcome. A true status that carries
 * the login header saves the header and the logged-in flag in PrefsHelper and then asks the
 * activity for the profile card. A false status shows the server's message in a dialog.
 */
package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Modals.Response;
import com.app.education.Retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;
import prefs.PrefsHelper;

/**
 * Callback for the social verification request. Only a successful response carrying the logged-in
 * value stores it and loads the profile.
 */
class SocialVerifyCallback implements Callback<String> {
    public final PhoneVerificationActivity activity;

    /**
     * A transport failure only restores the verify button and logs the cause; the user sees no
     * message.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        this.activity.mkLoader.setVisibility(View.INVISIBLE);
        this.activity.verify.setVisibility(View.VISIBLE);
        Timber.e("Error: %s", t.getLocalizedMessage());
        this.activity.verify.setEnabled(true);
    }

    @Override
    public void onResponse(Call<String> call, retrofit2.Response<String> response)
    {
        Timber.d("Response: %s", response.body());
        Response responseModal = ApiClient.getResponseModal(response.body());
        this.activity.mkLoader.setVisibility(View.INVISIBLE);
        this.activity.verify.setVisibility(View.VISIBLE);
        this.activity.verify.setEnabled(true);
        if (responseModal.getStatus())
        {
            // The value is read from the raw OkHttp response headers, not from the body, and is
            // stored under the cookie key.
            String cookie = response.raw().headers().get("X-Device-Logged-In-Auth");
            // Without the value the callback returns and the screen stays unchanged.
            if (cookie != null)
            {
                PrefsHelper.putString("cookie", cookie);
                // Splash reads is_logged_in on the next launch to skip the login screen.
                PrefsHelper.putBoolean("is_logged_in", true);
                this.activity.getProfileCard();
                return;
            }
            return;
        }
        CustomAlertDialog alertDialog = new CustomAlertDialog(this.activity.context);
        alertDialog.setBody(responseModal.getMsg());
        alertDialog.setButton3("Ok", v -> alertDialog.dismiss());
        alertDialog.show();
    }

    public SocialVerifyCallback(PhoneVerificationActivity activity)
    {
        this.activity = activity;
    }

    public static void dismissAlertOnClick(CustomAlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }
}
