/*
 * Shows a password dialog in one of two modes and sends the entered password to the server. In
 * type 1 the user changes a known password. In type 2 the user sets a new one with an otp, and the
 * old-password field is hidden. show builds the dialog and attaches SavePasswordClickListener to
 * the save button. Its click reaches onSaveClicked, which checks the fields in a fixed order
 * before either savePassword or savePasswordForget posts a JSON body. Both requests hide the save
 * button and show the loader until the callback puts them back, then act on the numeric result
 * data.
 */
package com.app.education.CustomDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import validation.ValidationUtils;

import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.LocaleHelper;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.tuyenmonkey.mkloader.MKLoader;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

import prefs.PrefsHelper;

import timber.log.Timber;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import com.app.education.Adapter.ThemeColorHelper;
import retrofit2.Call;

public class ChangePasswordDialog {
    private boolean is_verification_mode_email;
    private Context context;
    private int type; // 1 - Change Password //2 Set new password
    private String cookie;
    /**
     * Sent as the email field of the type 2 request, and only when is_verification_mode_email is
     * true.
     */
    private String credential;
    private Call<String> call;

    public ChangePasswordDialog(Context context, int type, String cookie, String credential, boolean is_verification_mode_email) {
        LocaleHelper.onAttach(context);
        this.context = context;
        this.type = type;
        this.cookie = cookie;
        this.credential = credential; //  email
        this.is_verification_mode_email = is_verification_mode_email;
    }

    /**
     * Static entry point for the save button's listener, which stores these same arguments when
     * show creates it. It forwards them to the instance so the checks run with this dialog's type
     * and context.
     */
    public static void onSaveClicked(ChangePasswordDialog changePasswordDialog, Button saveButton, EditText etOldPassword, EditText etNewPassword, EditText etConfirmPassword, Dialog dialog, MKLoader progressbar, String otp, View v) {
        changePasswordDialog.validateAndSave(saveButton, etOldPassword, etNewPassword, etConfirmPassword, dialog, progressbar, otp, v);
    }

    private void validateAndSave(Button saveButton, EditText etOldPassword, EditText etNewPassword, EditText etConfirmPassword, Dialog dialog, MKLoader progressbar, String otp, View v) {
        Utils.hideSoftKeyboardView(saveButton);

        // The checks run in order and stop at the first failure, so the user sees one toast at a
        // time. The old password is checked only in type 1, since type 2 hides that field. The
        // length check compares characters, so "abc12" (5) is rejected and "abc123" (6) passes.
        if (type == 1 && ValidationUtils.isEmpty(etOldPassword))
            Toast.makeText(context, context.getString(R.string.enter_old_Password_), Toast.LENGTH_SHORT).show();
        else if (ValidationUtils.isEmpty(etNewPassword))
            Toast.makeText(context, context.getString(R.string.enter_new_passwrd_), Toast.LENGTH_SHORT).show();
        else if (ValidationUtils.isEmpty(etConfirmPassword))
            Toast.makeText(context, context.getString(R.string.please_confirm_password), Toast.LENGTH_SHORT).show();
        else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString()))
            Toast.makeText(context, context.getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
        else if (etNewPassword.getText().length() < 6)
            Toast.makeText(context, context.getString(R.string.password_must_be_6_digits), Toast.LENGTH_SHORT).show();
        else {
            // Any type other than 1 takes the otp path, not only type 2.
            if (type == 1)
                savePassword(dialog, etOldPassword.getText().toString(), etNewPassword.getText().toString(), progressbar, saveButton);
            else
                savePasswordForget(dialog, etNewPassword.getText().toString(), progressbar, saveButton, otp);
        }
    }

    private void savePassword(Dialog dialog, String oldPassword, String newPassword, MKLoader progressbar, Button saveButton) {
        progressbar.setVisibility(View.VISIBLE);
        // Hiding the save button while the request is in flight stops a second submit, and both
        // callbacks make it visible again.
        saveButton.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The new password goes into both the new and confirm keys, because validateAndSave
            // has already required the two fields to match.
            jsonObject.put("new_conf_pass", newPassword);
            jsonObject.put("old_pass", oldPassword);
            jsonObject.put("new_pass", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody req_obj = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        apiInterface.ChangePassword(req_obj).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Change Password response: %s", response.body());


                @SuppressWarnings("unchecked")
                Response model = ApiClient.getResponseModal(response.body());
                progressbar.setVisibility(View.INVISIBLE);
                saveButton.setVisibility(View.VISIBLE);

                // Data 0 means the old password was rejected and 1 means success. Any other value
                // only restores the button and loader, and the dialog stays open for another try.
                if (Integer.valueOf(model.getResult().getData()) == 0) {
                    Toast.makeText(context, context.getString(R.string.old_Password_wrong), Toast.LENGTH_LONG).show();

                } else if (Integer.valueOf(model.getResult().getData()) == 1) {
                    Toast.makeText(context, context.getString(R.string.password_change_success), Toast.LENGTH_LONG).show();
                    // The dialog closes only on success, so after a wrong old password the typed
                    // fields stay in place for a retry.
                    Dialogs.dismissDialog(dialog);


                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("Change Password error: %s", t.getLocalizedMessage());
                progressbar.setVisibility(View.INVISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                // On a network failure the dialog stays open with its fields intact, so the user
                // can press save again.
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void savePasswordForget(Dialog dialog, String password, MKLoader progressbar, Button saveButton, String otp) {
        progressbar.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // Both branches send the same password and otp keys, and the email branch also adds
            // the stored credential.
            if (!is_verification_mode_email) {
                jsonObject.put("confirm_password", password);
                jsonObject.put("password", password);
                jsonObject.put("otp", otp);
            } else {
                jsonObject.put("confirm_password", password);
                jsonObject.put("password", password);
                jsonObject.put("otp", otp);
                jsonObject.put("email", credential);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody req_obj = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Unlike the type 1 call, this request also carries the cookie given to the constructor.
        apiInterface.ChangePasswordForget(cookie, req_obj).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Change Password response: %s", response.body());


                @SuppressWarnings("unchecked")
                Response model = ApiClient.getResponseModal(response.body());
                progressbar.setVisibility(View.INVISIBLE);
                saveButton.setVisibility(View.VISIBLE);

                // The same 0 or 1 result codes apply, and 0 reuses the wrong-old-password message
                // even though this mode has no old password.
                if (Integer.valueOf(model.getResult().getData()) == 0) {
                    Toast.makeText(context, context.getString(R.string.old_Password_wrong), Toast.LENGTH_LONG).show();

                } else if (Integer.valueOf(model.getResult().getData()) == 1) {
                    Toast.makeText(context, context.getString(R.string.password_change_success_fully_), Toast.LENGTH_LONG).show();
                    Dialogs.dismissDialog(dialog);
                    ((Activity) context).finish();


                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("Change Password error: %s", t.getLocalizedMessage());
                progressbar.setVisibility(View.INVISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void show(String otp) {
        final Dialog dialog;
        dialog = new Dialog(context);
        // The second setCancelable(true) below overrides this one, so back still closes the
        // dialog. setCanceledOnTouchOutside(false) then stops taps outside it from doing so.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.change_password_dialog_design);
        dialog.setCancelable(true);
        Button saveButton = dialog.findViewById(R.id.save_password);
        EditText etOldPassword = dialog.findViewById(R.id.et_old_password);
        EditText etNewPassword = dialog.findViewById(R.id.et_new_password);
        MKLoader progressbar = dialog.findViewById(R.id.MKLoader);
        EditText etConfirmPassword = dialog.findViewById(R.id.et_new_confirm_password);
        TextView tvOldPassword = dialog.findViewById(R.id.tv_old_password);
        TextView tvNewPassword = dialog.findViewById(R.id.tv_new_password);
        TextView tvConfirmPassword = dialog.findViewById(R.id.tv_confirm_password);
        CardView cv_parent = dialog.findViewById(R.id.cv_parent);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(false);
        // Type 2 hides the old password input, its label and its layout wrapper, which matches
        // validateAndSave skipping that field for any type but 1.
        if (type == 2) {
            etOldPassword.setVisibility(View.GONE);
            tvOldPassword.setVisibility(View.GONE);
            dialog.findViewById(R.id.textInputLayout2).setVisibility(View.GONE);
        }
        saveButton.setOnClickListener(new SavePasswordClickListener(this, saveButton, etOldPassword, etNewPassword, etConfirmPassword, dialog, progressbar, otp));
        // The dialog is shown only for an Activity that is not finishing. With any other context
        // it is built and wired but never appears.
        if (context instanceof Activity && !((Activity) context).isFinishing())
            dialog.show();

        // Theme colours are applied only for keys already saved in PrefsHelper, so without them
        // the layout's default colours stay. Color.parseColor expects a string such as "#FF0000".
        if (PrefsHelper.contains("app_btn_background_color"))
            ResourceHelpers.setTintFromColor("app_btn_background_color", saveButton);

        if (PrefsHelper.contains("btn_text_color"))
            ThemeColorHelper.applyTextColor("btn_text_color", saveButton);
        if (PrefsHelper.contains("heading_text_color")) {
            tvOldPassword.setTextColor(Color.parseColor(PrefsHelper.getString("heading_text_color")));
            tvNewPassword.setTextColor(Color.parseColor(PrefsHelper.getString("heading_text_color")));
            tvConfirmPassword.setTextColor(Color.parseColor(PrefsHelper.getString("heading_text_color")));

        }
        CommonMethods.setImageDynamicColor(iv_close, context.getDrawable(R.drawable.ic_close_white_24dp));
        // Tapping the card background hides the soft keyboard by passing the tapped view to
        // Utils.hideSoftKeyboardView.
        cv_parent.setOnClickListener(Utils::hideSoftKeyboardView);
    }

}
