// Stand-in for the Razorpay SDK's analytics: events are logged and dropped.
package com.razorpay;

import android.util.Log;

public final class AnalyticsUtil {
    public static void trackEvent(AnalyticsEvent event) {
        Log.i("AnalyticsUtil", event.name());
    }
}
