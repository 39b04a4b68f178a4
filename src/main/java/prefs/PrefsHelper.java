/*
 * A static wrapper over one private SharedPreferences file shared by the whole app, such as the
 * login flag and cookie that SocialVerifyCallback writes and Splash reads. init must run before
 * any other call; otherwise preferences is null and every method throws NullPointerException.
 * Writes use apply, which updates memory at once and writes to disk in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    private static final String PREFS_NAME = "EduGorillaPrefs";
    private static SharedPreferences preferences;

    private PrefsHelper() {
    }

    public static void init(Context context) {
        // The application context is used, so the static field holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        // Reading through getAll turns a non-string value into its text, so a stored true comes
        // back as "true".
        Object value = preferences.getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A null value throws when it is unboxed.
     */
    public static void putInt(String key, Integer value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
