/*
 * Wraps a context so its resources use the language saved under SELECTED_LANGUAGE. With no prefs
 * or no saved value, the context is returned unchanged.
 */
package com.app.education.Helpers;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import prefs.PrefsHelper;

public final class LocaleHelper {
    public static final String SELECTED_LANGUAGE = "selected_language";

    private LocaleHelper() {
    }

    public static Context onAttach(Context context) {
        String language = PrefsHelper.getPreferences() == null ? null : PrefsHelper.getString(SELECTED_LANGUAGE);
        if (language == null) {
            return context;
        }
        Locale locale = new Locale(language);
        // This also becomes the JVM default, so locale-sensitive formatting elsewhere follows the
        // saved language.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
