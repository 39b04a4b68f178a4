/*
 * Stateless static helpers for views, timing, theme colours from the prefs and text formatting.
 * Each method stands alone, with no call order between them. The theme helper reads the prefs on
 * every call, so colours saved later are picked up on the next call.
 */
package com.app.education.Helpers;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Adapter.ThemeColorHelper;
import com.google.android.material.snackbar.Snackbar;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import prefs.PrefsHelper;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

public final class Utils {
    private Utils() {
    }

    public static void hideSoftKeyboardView(View view) {
        // The window token ties the request to the window holding the view. If no input service is
        // available, this does nothing.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static double getDuratinonInMin(long startMs, long endMs) {
        // A start of zero or less, or an end before the start, gives zero.
        if (startMs <= 0 || endMs < startMs) {
            return 0;
        }
        // Converts milliseconds to minutes rounded to two decimals: 90000 ms becomes 150 after
        // dividing by 600, then 1.5, and 61234 ms becomes 102.06, rounded to 102, then 1.02.
        return Math.round((endMs - startMs) / 600.0) / 100.0;
    }

    /**
     * Applies the theme colours from the prefs: false marks a button (background and text colour),
     * true a label (heading colour).
     */
    public static void setAppDynamicTheme(HashMap<View, Boolean> views) {
        for (Map.Entry<View, Boolean> entry : views.entrySet()) {
            View view = entry.getKey();
            if (view == null) {
                continue;
            }
            // Each colour is applied only when its pref key exists, so a missing key leaves the
            // view's own styling. A false entry on a view that isn't a Button is ignored.
            if (!entry.getValue() && view instanceof Button) {
                if (PrefsHelper.contains("app_btn_background_color")) {
                    ResourceHelpers.setTintFromColor("app_btn_background_color", (Button) view);
                }
                if (PrefsHelper.contains("btn_text_color")) {
                    ThemeColorHelper.applyTextColor("btn_text_color", (Button) view);
                }
            } else if (entry.getValue() && view instanceof TextView && PrefsHelper.contains("heading_text_color")) {
                ThemeColorHelper.applyTextColor("heading_text_color", (TextView) view);
            }
        }
    }

    public static String getDeviceInfo(String origin, String lang, String testName) {
        // Builds an HTML fragment with bold labels and br breaks. The arguments are inserted as
        // given, so a null shows as the text null.
        return "<b>Test : </b>" + testName + "<br><b>Screen : </b>" + origin + "<br><b>Language : </b>" + lang
                + "<br><b>Device : </b>" + Build.MANUFACTURER + " " + Build.MODEL + "<br><b>Android : </b>" + Build.VERSION.RELEASE;
    }

    public static void showSnackBarLong(View view, String message) {
        // A null message is shown as empty text rather than passed to Snackbar.
        Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_LONG).show();
    }

    public static void onSnackbarClick(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    public static void showSnackBarShort(View view, String message) {
        Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_SHORT).show();
    }

    public static boolean appInstalledOrNot(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void LoadImage(Context context, ImageView imageView, String url, int placeholder) {
        // A null or empty url shows the placeholder without starting a Glide request. Otherwise
        // the placeholder also fills in while loading and on failure.
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static boolean checkPermissions(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Writes a count with thousands separators: 1500 becomes "1,500".
     */
    public static CharSequence changeFormat(int number) {
        // Locale.ENGLISH fixes the grouping separator as a comma, whatever default locale
        // LocaleHelper may have set.
        return NumberFormat.getIntegerInstance(Locale.ENGLISH).format(number);
    }

    /**
     * Upper-cases the first letter of each word: "ravi kumar" becomes "Ravi Kumar".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            out.append(wordStart ? Character.toUpperCase(c) : c);
            // Only the first character, or one following whitespace, is upper-cased. The others
            // keep their case, so hELLO becomes HELLO.
            wordStart = Character.isWhitespace(c);
        }
        return out.toString();
    }
}
