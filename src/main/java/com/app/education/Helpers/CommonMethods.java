package com.app.education.Helpers;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import prefs.PrefsHelper;

public final class CommonMethods {
    private CommonMethods() {
    }

    public static void setImageDynamicColor(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        if (PrefsHelper.contains("heading_text_color")) {
            imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(PrefsHelper.getString("heading_text_color"))));
        }
    }
}
