/*
 * Shows a rating dialog for one report, identified by rid, and posts the chosen star count to that
 * report's rating endpoint. The dialog closes on any HTTP response and stays open with the button
 * enabled again after a transport failure. A static helper marks one of three option rows as
 * selected.
 */
package com.app.education.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;

public class ProgressDialog {
    private final Context context;
    /**
     * Inserted into the request path, so rid 42 posts to "/api/v1/reports/42/rating".
     */
    private final int rid;

    public ProgressDialog(Context context, int rid) {
        this.context = context;
        this.rid = rid;
    }

    public void initExamRating() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exam_rating_dialog);
        RatingBar ratingBar = dialog.findViewById(R.id.rb_rating);
        Button submit = dialog.findViewById(R.id.btn_submit_rating);
        dialog.findViewById(R.id.btn_later).setOnClickListener(v -> Dialogs.dismissDialog(dialog));
        submit.setOnClickListener(v -> {
            // The rating is rounded to a whole number, so 3.5 becomes 4 and 0.4 becomes 0, and a 0
            // is rejected below.
            int rating = Math.round(ratingBar.getRating());
            if (rating == 0) {
                Toast.makeText(context, context.getString(R.string.please_rate_test), Toast.LENGTH_SHORT).show();
                return;
            }
            submit.setEnabled(false);
            // The JSON is built by concatenation, so a rating of 4 gives {"rating":4}.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"rating\":" + rating + "}");
            ApiClient.getInstance().getClient(false).create(ApiInterface.class)
                    .makePostRequest("/api/v1/reports/" + rid + "/rating", body).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    // The toast shows whatever message the server sent back.
                    Toast.makeText(context, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                    // The dialog closes here, so the send button is not enabled again on this
                    // path.
                    Dialogs.dismissDialog(dialog);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Turning the button back on lets the user try again after a network failure.
                    submit.setEnabled(true);
                    Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }
            });
        });
        Dialogs.showDialogWithExceptionHandling(dialog);
    }

    /** Marks the tapped one of three option rows as the chosen one. */
    public static void onOptionClick(ProgressDialog progressDialog, LinearLayout first, LinearLayout second, LinearLayout third, View view) {
        // Only the row that is the tapped view is selected and the other two are cleared. A view
        // that is none of the three clears all of them.
        for (LinearLayout option : new LinearLayout[]{first, second, third}) {
            option.setSelected(option == view);
        }
    }
}
