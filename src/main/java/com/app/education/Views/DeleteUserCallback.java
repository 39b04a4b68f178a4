/*
 * Handles the reply to the account deletion request that SettingsActivity.delete_current_user
 * enqueues. A successful reply with a body shows the activity's success dialog and, two seconds
 * later, starts the activity's logout; any other reply or a failure shows a toast instead. In
 * every case the progress dialog passed in is dismissed.
 */
package com.app.education.Views;

import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.app.education.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteUserCallback implements Callback<String> {
    private final ProgressDialog progressDialog;
    private final SettingsActivity activity;

    DeleteUserCallback(SettingsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful() && response.body() != null) {
            activity.showDeleteUserSuccessDialog();
            // The 2000 ms delay keeps the success dialog on screen before logout begins; the
            // no-argument Handler posts to the looper of the thread running this callback.
            new Handler().postDelayed(this::runLogoutProcess, 2000);
        } else {
            Toast.makeText(activity.context, activity.context.getString(R.string.msg1), Toast.LENGTH_LONG).show();

        }
        progressDialog.dismiss();
    }

    private void runLogoutProcess() {
        activity.initiateLogoutProcess();
    }

    static void runLogoutProcess(DeleteUserCallback callback) {
        callback.runLogoutProcess();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity.context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
    }
}
