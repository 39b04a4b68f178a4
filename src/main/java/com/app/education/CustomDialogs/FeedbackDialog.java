/*
 * Builds a feedback dialog with a title, a text field, a send button and a close icon, then posts
 * the subject and message as JSON to the feedback endpoint. show creates a new dialog on each
 * call. send runs on tapping send and keeps the button disabled while the request is in flight.
 * The dialog closes only on a successful status, so after any error the text stays and the user
 * can send again.
 */
package com.app.education.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import validation.ValidationUtils;

/**
 * Lets the user write to support from inside the app; the text goes to the server.
 */
public class FeedbackDialog {
    private final Context context;

    public FeedbackDialog(Context context) {
        this.context = context;
    }

    /**
     * The title shown at the top is also sent as the subject of the request.
     */
    public void show(String title, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.feedback_dialog);
        // With cancelable false, back and outside taps do nothing and only the close icon
        // dismisses.
        dialog.setCancelable(cancelable);
        TextView tv_title = dialog.findViewById(R.id.tv_feedback_title);
        EditText et_feedback = dialog.findViewById(R.id.et_feedback);
        Button submit = dialog.findViewById(R.id.btn_send_feedback);
        ImageView close = dialog.findViewById(R.id.iv_close);
        tv_title.setText(title);
        close.setOnClickListener(v -> onCloseClick(dialog, v));
        submit.setOnClickListener(v -> {
            // An empty field gives a toast and no request.
            if (ValidationUtils.isEmpty(et_feedback)) {
                Toast.makeText(context, context.getString(R.string.feedback_empty), Toast.LENGTH_SHORT).show();
            } else {
                // Surrounding whitespace is trimmed before sending.
                send(dialog, title, et_feedback.getText().toString().trim(), submit);
            }
        });
        Dialogs.showDialogWithExceptionHandling(dialog);
    }

    public static void onCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void send(Dialog dialog, String title, String message, Button submit) {
        // The body is {"subject": title, "message": message}.
        JSONObject json = new JSONObject();
        try {
            json.put("subject", title);
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disabling send until a callback runs stops a double tap from posting the same feedback
        // twice. Both callbacks turn it back on.
        submit.setEnabled(false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        ApiServiceFactory.createService(false, ApiInterface.class).makePostRequest("/api/v1/feedback", body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                submit.setEnabled(true);
                // The raw string body is parsed into the app's response modal, and its status
                // decides between success and error.
                Response response_modal = ApiClient.getResponseModal(response.body());
                if (response_modal.getStatus()) {
                    Toast.makeText(context, context.getString(R.string.feedback_sent), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    // Shows the server's own message when there is one, and otherwise the generic
                    // network failure text.
                    Toast.makeText(context, response_modal.getMsg() != null ? response_modal.getMsg()
                            : context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                submit.setEnabled(true);
                // On a transport failure the dialog and the typed text stay, so the user can send
                // again.
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
