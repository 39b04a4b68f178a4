/*
 * Shows a non-cancelable result dialog. Its body is the given message, and its title, title colour
 * and close behaviour come from a JSON asset. OK dismisses the dialog and can also finish the
 * activity behind it.
 */
package com.app.education.CustomDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.education.Helpers.FileUtil;
import com.app.education.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result of an order: the asset (resok.json or rescancel.json) gives the heading, its colour
 * and whether the screen behind closes with the dialog.
 */
public class ResponseDialog {
    private final Activity activity;
    private final String message;
    private final String asset;

    public ResponseDialog(Activity activity, String message, String asset) {
        this.activity = activity;
        this.message = message;
        this.asset = asset;
    }

    public void ResDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable false, only OK dismisses, so the close-screen choice always runs.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_response);
        TextView title = dialog.findViewById(R.id.tv_response_title);
        TextView body = dialog.findViewById(R.id.tv_response_message);
        Button ok = dialog.findViewById(R.id.btn_response_ok);
        boolean closeScreen = false;
        try {
            // Reads the keys title, color and close_screen from the asset file.
            JSONObject look = new JSONObject(FileUtil.readFileFromAsset(asset, activity));
            title.setText(look.optString("title"));
            // When the asset has no color, the fallback colour string is used. An unparsable
            // colour throws IllegalArgumentException and falls into the catch below.
            title.setTextColor(Color.parseColor(look.optString("color", "#212121")));
            closeScreen = look.optBoolean("close_screen");
        } catch (JSONException | IllegalArgumentException e) {
            title.setText(asset);
        }
        body.setText(message);
        // An effectively final copy is needed because the click lambda cannot capture closeScreen,
        // which is reassigned inside the try.
        boolean finish = closeScreen;
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (finish) {
                activity.finish();
            }
        });
        // Skips showing when the activity is already finishing, since attaching a dialog to it
        // then could fail.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
