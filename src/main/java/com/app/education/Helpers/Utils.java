package com.app.education.Helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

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

    public static boolean appInstalledOrNot(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showSnackBarLong(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Themes each view from the stored colours: true marks a label (heading colour), false a
     * button (button background and text colours).
     */
    public static void setAppDynamicTheme(HashMap<View, Boolean> views) {
        for (Map.Entry<View, Boolean> entry : views.entrySet()) {
            View view = entry.getKey();
            if (entry.getValue()) {
                if (view instanceof TextView && PrefsHelper.contains("heading_text_color")) {
                    ((TextView) view).setTextColor(Color.parseColor(PrefsHelper.getString("heading_text_color")));
                }
            } else {
                if (PrefsHelper.contains("app_btn_background_color")) {
                    view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(PrefsHelper.getString("app_btn_background_color"))));
                }
                if (view instanceof TextView && PrefsHelper.contains("btn_text_color")) {
                    ((TextView) view).setTextColor(Color.parseColor(PrefsHelper.getString("btn_text_color")));
                }
            }
        }
    }
}
