// Stand-in for the old support library's PermissionChecker, which the permission library asks whether a permission is held: the AndroidX one does the work.
package android.support.v4.content;

import android.content.Context;

public class PermissionChecker {
    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}
