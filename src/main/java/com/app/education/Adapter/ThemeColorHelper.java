/*
 * Colours a TextView from a colour string stored in preferences under a key; Color.parseColor
 * throws IllegalArgumentException for an unparseable string.
 */
package com.app.education.Adapter;

import android.graphics.Color;
import android.widget.TextView;

import prefs.PrefsHelper;

public final class ThemeColorHelper {
    private ThemeColorHelper() {
    }

    public static void applyTextColor(String colorKey, TextView textView) {
        textView.setTextColor(Color.parseColor(PrefsHelper.getString(colorKey)));
    }
}
