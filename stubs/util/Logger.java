// Stand-in for the PhonePe SDK's logger: writes to the Android log.
package util;

import android.util.Log;

public final class Logger {
    public static Backend backend;

    public interface Backend {
        boolean isLoggable(int level);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
