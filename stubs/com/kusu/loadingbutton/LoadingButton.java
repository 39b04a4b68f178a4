// Stand-in for the LoadingButton view library: a Button that shows "…" while loading.
package com.kusu.loadingbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LoadingButton extends AppCompatButton {
    private CharSequence buttonText;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        buttonText = getText();
        setEnabled(false);
        setText("…");
    }

    public void hideLoading() {
        if (buttonText != null) {
            setText(buttonText);
        }
    }

    public void setButtonText(String text) {
        buttonText = text;
        setText(text);
    }
}
