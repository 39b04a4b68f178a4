// Stand-in for the old support library's ContextCompat, which the image picker library calls before writing a picture: the AndroidX one does the work.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
