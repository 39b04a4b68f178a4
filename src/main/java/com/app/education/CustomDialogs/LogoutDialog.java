/*
 * Asks for confirmation before logging out. On confirm it posts to the logout endpoint and then
 * ends the local session through the host activity, whatever the server answers.
 */
package com.app.education.CustomDialogs;

import android.app.Activity;
import android.view.View;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.R;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.EduGorillaBaseAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks before logging out; on yes the server session is closed and the app forgets its own.
 */
public class LogoutDialog {
    private Activity activity;

    public void logoutDialog(Activity activity) {
        // The activity is stored for the network callbacks, which run after this method has
        // returned.
        this.activity = activity;
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setTitle(activity.getString(R.string.logout));
        dialog.setBody(activity.getString(R.string.logout_confirm));
        dialog.setButton1(activity.getString(R.string.text_cancel), v -> dialog.dismiss());
        dialog.setButton3(activity.getString(R.string.logout), v -> onConfirmClick(this, dialog, v));
        dialog.show();
    }

    public static void onConfirmClick(LogoutDialog logoutDialog, CustomAlertDialog dialog, View view) {
        dialog.dismiss();
        logoutDialog.logout();
    }

    private void logout() {
        // The logout request carries an empty JSON object as its body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{}");
        ApiServiceFactory.createService(false, ApiInterface.class).makePostRequest("/api/v1/auth/logout", body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any HTTP response, error codes included, ends the local session.
                finishSession();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failure also ends the local session, so the user is not stuck logged in when the
                // server cannot be reached.
                finishSession();
            }
        });
    }

    private void finishSession() {
        // Only an activity of the base activity type checked here can end the session. For any
        // other activity the request is still sent, but nothing happens locally.
        if (activity instanceof EduGorillaBaseAppCompatActivity) {
            ((EduGorillaBaseAppCompatActivity) activity).initiateLogoutProcess();
        }
    }
}
