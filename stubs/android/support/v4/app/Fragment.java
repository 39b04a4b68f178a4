// Stand-in for the old support library's Fragment, named in the image picker library's constructors; the app never passes one.
package android.support.v4.app;

import android.content.Intent;

public class Fragment {
    /**
     * Always null in this stub; the real Fragment returns the activity it is attached to.
     */
    public FragmentActivity getActivity() {
        return null;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
    }
}
