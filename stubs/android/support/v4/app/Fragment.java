// Stand-in for the old support library's Fragment, named in the image picker library's constructors; the app never passes one.
package android.support.v4.app;

public class Fragment {
}
