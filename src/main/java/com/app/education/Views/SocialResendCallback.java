/*
 * Reacts to the resend request's reply by updating PhoneVerificationActivity's resend controls
 * directly through its fields. A network failure logs the error and shows the generic failure
 * toast. A reply is parsed into the response model, and a false status puts the server's message
 * into an alert with a single OK button.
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
 * Callback for the social-mode resend. On success it shows the number again and restarts the SMS
 * retriever so the new code is caught.
 */
class SocialResendCallback implements Callback<String> {
    public final PhoneVerificationActivity activity;

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        // The progress bar is hidden and the link re-enabled so the user can retry straight away.
        this.activity.progressbar_resend.setVisibility(View.INVISIBLE);
        this.activity.tv_resend.setEnabled(true);
        Timber.e("Error: %s", t.getLocalizedMessage());
        Toast.makeText(this.activity, this.activity.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<String> call, retrofit2.Response<String> response)
    {
        Timber.d("Response: %s", response.body());
        Response responseModal = ApiClient.getResponseModal(response.body());
        this.activity.progressbar_resend.setVisibility(View.INVISIBLE);
        // The resend link is re-enabled in both callbacks so it never stays locked after a reply.
        this.activity.tv_resend.setEnabled(true);
        if (responseModal.getStatus())
        {
            Toast.makeText(this.activity, this.activity.getString(R.string.text_success), Toast.LENGTH_SHORT).show();
            // Shows mobile_num rather than a value from the reply, so the screen displays whatever
            // number the activity already holds.
            this.activity.mobile.setText(this.activity.mobile_num);
            this.activity.startSMSRetriver();
            return;
        }
        CustomAlertDialog alertDialog = new CustomAlertDialog(this.activity.context);
        alertDialog.setBody(responseModal.getMsg());
        alertDialog.setButton3("Ok", v -> alertDialog.dismiss());
        alertDialog.show();
    }

    public SocialResendCallback(PhoneVerificationActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Static form of the alert's OK action.
     */
    public static void dismissAlertOnClick(CustomAlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }
}
