// Stand-in for the Facebook SDK's FacebookSdk: keeps the settings the app sets, talks to no server.
package com.facebook;

public final class FacebookSdk {
    private static String applicationId;
    private static boolean autoLogAppEventsEnabled;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static boolean isInitialized() {
        return applicationId != null;
    }
}
