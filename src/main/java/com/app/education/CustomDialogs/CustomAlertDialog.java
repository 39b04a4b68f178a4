/*
 * Wraps a Dialog with a custom layout whose title, body and two buttons are looked up once in the
 * constructor. Setters fill in the text and reveal the title and the buttons, so they must be
 * called before show. show and dismiss go through the shared Dialogs helpers, which deal with a
 * dead window and a dialog that is not showing.
 */
package com.app.education.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.education.R;

public class CustomAlertDialog {
    private final Dialog dialog;
    private final TextView tvTitle;
    private final TextView tvBody;
    private final Button button1;
    private final Button button3;

    public CustomAlertDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert_dialog);
        tvTitle = dialog.findViewById(R.id.tv_alert_title);
        tvBody = dialog.findViewById(R.id.tv_alert_body);
        button1 = dialog.findViewById(R.id.btn_alert_1);
        button3 = dialog.findViewById(R.id.btn_alert_3);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        // The title is made visible only here, so a dialog whose title is never set keeps whatever
        // visibility the layout gives it.
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setBody(String body) {
        tvBody.setText(body);
    }

    /**
     * The listener replaces any earlier one, and the dialog does not close by itself, so the
     * listener must call dismiss if it should close.
     */
    public void setButton1(String text, View.OnClickListener listener) {
        button1.setText(text);
        button1.setOnClickListener(listener);
        button1.setVisibility(View.VISIBLE);
    }

    public void setButton3(String text, View.OnClickListener listener) {
        button3.setText(text);
        button3.setOnClickListener(listener);
        button3.setVisibility(View.VISIBLE);
    }

    public void show() {
        Dialogs.showDialogWithExceptionHandling(dialog);
    }

    public void dismiss() {
        Dialogs.dismissDialog(dialog);
    }
}
