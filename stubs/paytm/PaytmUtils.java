// Stand-in for the Paytm PG SDK's utility class.
package paytm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class PaytmUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void debugLog() {
    }

    public static void printStackTrace(Exception e) {
        Log.w("PaytmUtils", e);
    }
}
