package com.app.education.Helpers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Adapter.ThemeColorHelper;

import java.util.HashMap;
import java.util.Map;

import prefs.PrefsHelper;

public final class Utils {
    private Utils() {
    }

    public static void hideSoftKeyboardView(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * true marks a label (heading colour), false a button (button background and text colours).
     */
    public static void setAppDynamicTheme(HashMap<View, Boolean> views) {
        for (Map.Entry<View, Boolean> entry : views.entrySet()) {
            if (entry.getValue()) {
                if (PrefsHelper.contains("heading_text_color")) {
                    ThemeColorHelper.applyTextColor("heading_text_color", (TextView) entry.getKey());
                }
            } else {
                if (PrefsHelper.contains("app_btn_background_color")) {
                    ResourceHelpers.setTintFromColor("app_btn_background_color", (Button) entry.getKey());
                }
                if (PrefsHelper.contains("btn_text_color")) {
                    ThemeColorHelper.applyTextColor("btn_text_color", (Button) entry.getKey());
                }
            }
        }
    }
}
