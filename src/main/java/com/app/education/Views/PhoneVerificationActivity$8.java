package com.app.education.Views;

import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.Modals.Response;
import com.app.education.Retrofit.ApiClient;

import os.Call;
import os.Callback;
import os.a0_2;

/**
 * Callback for the social verification request. Only a successful response carrying the logged-in
 * value stores it and loads the profile.
 */
class PhoneVerificationActivity$8 implements Callback<String> {
    public final PhoneVerificationActivity activity;

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        this.activity.mkLoader.setVisibility(View.INVISIBLE);
        this.activity.verify.setVisibility(View.VISIBLE);
        ss.a_2.b.c("Error: %s", t.getLocalizedMessage());
        this.activity.verify.setEnabled(true);
    }

    @Override
    public void onResponse(Call<String> call, a0_2<String> response)
    {
        ss.a_2.b_2 logger = ss.a_2.b;
        logger.a("Response: %s", response.b);
        Response responseModal = ApiClient.getResponseModal(response.b);
        this.activity.mkLoader.setVisibility(View.INVISIBLE);
        this.activity.verify.setVisibility(View.VISIBLE);
        this.activity.verify.setEnabled(true);
        if (responseModal.getStatus())
        {
            String str = response.a.f.c("X-Device-Logged-In-Auth");
            // Without the value the callback returns and the screen stays unchanged.
            if (str != null)
            {
                zj.a_2.k("cookie", str);
                zj.a_2.i("is_logged_in", true);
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

    public PhoneVerificationActivity$8(PhoneVerificationActivity activity)
    {
        this.activity = activity;
    }
}
