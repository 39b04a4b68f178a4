// Stand-in for the analytics SDK's tracker: events and user attributes are logged locally and dropped.
package tracking;

import android.content.Context;
import android.util.Log;

import trackingprops.AnalyticsParams;

public final class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void logEvent(String event, AnalyticsParams params) {
        Log.d(TAG, event + " " + params);
    }

    public void setEmail(String email) {
        setUserAttribute("email", email);
    }

    public void setFirstName(String firstName) {
        setUserAttribute("first_name", firstName);
    }

    public void setFullName(String fullName) {
        setUserAttribute("full_name", fullName);
    }

    public void setLastName(String lastName) {
        setUserAttribute("last_name", lastName);
    }

    public void setNumber(String number) {
        setUserAttribute("number", number);
    }

    public void setUniqueId(String uniqueId) {
        setUserAttribute("unique_id", uniqueId);
    }

    public void setUserAttribute(String name, Object value) {
        Log.d(TAG, name + "=" + value);
    }
}
