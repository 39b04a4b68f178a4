// Stand-in for the old support library's FragmentActivity, the type the image picker library's support-Fragment path works with; the app never passes a support Fragment.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
