/*
 * Handles the reply to a request that saves a new mobile number from within
 * PhoneVerificationActivity. It keeps the activity, the dialog the number was typed into, that
 * dialog's button and loader, and the typed number. Both outcomes first hide the loader and bring
 * back an enabled button. On success the activity's shown and stored number switch to the new one,
 * the dialog closes and the SMS retriever restarts. If the server refuses the save, its message
 * appears in an alert and the number dialog stays open for another try.
 */
package com.app.education.Views;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.tuyenmonkey.mkloader.MKLoader;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * Callback for the save-mobile request, with the same handling as saveMobile. It holds the loader,
 * the button, the number dialog and the entered number.
 */
class SaveMobileCallback implements Callback<String> {
    public final PhoneVerificationActivity activity;
    public final Button button;
    public final Dialog dialog;
    public final MKLoader loader;
    /**
     * The number as typed when the request was sent; it becomes the activity's number only after
     * the server accepts it.
     */
    public final String mobile;

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        // A network failure leaves the number dialog open, so restoring the button lets the user
        // send again at once.
        this.loader.setVisibility(View.INVISIBLE);
        this.button.setVisibility(View.VISIBLE);
        Timber.e("Error: %s", t.getLocalizedMessage());
        Toast.makeText(this.activity, this.activity.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        this.button.setEnabled(true);
    }

    @Override
    public void onResponse(Call<String> call, retrofit2.Response<String> response)
    {
        Timber.d("Response: %s", response.body());
        Response responseModal = ApiClient.getResponseModal(response.body());
        this.loader.setVisibility(View.INVISIBLE);
        this.button.setVisibility(View.VISIBLE);
        // The button is restored and re-enabled before branching, so both outcomes leave it
        // usable.
        this.button.setEnabled(true);
        if (responseModal.getStatus())
        {
            Toast.makeText(this.activity, this.activity.getString(R.string.mobile_num_savedd), Toast.LENGTH_SHORT).show();
            this.activity.mobile.setText(this.mobile);
            // mobile_num is updated before startSMSRetriver, so later verify and resend requests
            // send the new number.
            this.activity.mobile_num = this.mobile;
            Dialogs.dismissDialog(this.dialog);
            this.activity.startSMSRetriver();
            return;
        }
        // The number dialog is not dismissed on this path, so the user can correct the number
        // after closing the alert.
        CustomAlertDialog alertDialog = new CustomAlertDialog(this.activity.context);
        alertDialog.setBody(responseModal.getMsg());
        alertDialog.setButton3("Ok", v -> alertDialog.dismiss());
        alertDialog.show();
    }

    public SaveMobileCallback(PhoneVerificationActivity activity, MKLoader loader, Button button, String mobile,
            Dialog dialog)
    {
        this.activity = activity;
        this.loader = loader;
        this.button = button;
        this.mobile = mobile;
        this.dialog = dialog;
    }

    /**
     * Static form of the alert's OK action, which closes the given alert.
     */
    public static void dismissAlertOnClick(CustomAlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }
}
