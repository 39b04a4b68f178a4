/*
 * Handles the server's answer to a forgot-password code check for PhoneVerificationActivity. On
 * either outcome it first hides the activity's loader and shows the verify button again. A true
 * status opens the password change dialog with the code captured at construction. A false status
 * shows the server's message in an alert, and a network failure shows a toast.
 */
package com.app.education.Views;

import android.view.View;
import android.widget.Toast;

import com.app.education.CustomDialogs.ChangePasswordDialog;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * Callback for the forgot-password verification. The code is captured at construction so the same
 * one is handed to ChangePasswordDialog.
 */
class ForgotPasswordVerifyCallback implements Callback<String> {
    public final PhoneVerificationActivity activity;
    public final String otp;

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        // The loader and button are restored so the user can submit the code again.
        Toast.makeText(this.activity.context, this.activity.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        Timber.d("response error: %s", t.getLocalizedMessage());
        this.activity.mkLoader.setVisibility(View.INVISIBLE);
        this.activity.verify.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<String> call, retrofit2.Response<String> response)
    {
        Timber.d("Response success:   %s", response.body());
        Response responseModal = ApiClient.getResponseModal(response.body());
        // The loader is restored before branching, so the success and error paths both leave the
        // button usable.
        this.activity.mkLoader.setVisibility(View.INVISIBLE);
        this.activity.verify.setVisibility(View.VISIBLE);
        if (responseModal.getStatus())
        {
            // Opens the password change with the verified code and eg_temp_user. This screen stays
            // open beneath it.
            new ChangePasswordDialog(this.activity.context, 2, this.activity.eg_temp_user, "", false).show(this.otp);
            return;
        }
        // A rejected code shows the server's own message, with one Ok button that closes the
        // alert.
        CustomAlertDialog alertDialog = new CustomAlertDialog(this.activity.context);
        alertDialog.setBody(responseModal.getMsg());
        alertDialog.setButton3("Ok", v -> alertDialog.dismiss());
        alertDialog.show();
    }

    public ForgotPasswordVerifyCallback(PhoneVerificationActivity activity, String otp)
    {
        this.activity = activity;
        this.otp = otp;
    }

    /**
     * Static entry point that only dismisses the given alert.
     */
    public static void dismissAlertOnClick(CustomAlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }
}
