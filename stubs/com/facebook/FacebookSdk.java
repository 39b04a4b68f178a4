// Stand-in for the Facebook SDK's FacebookSdk: takes the settings the app sets, talks to no server.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /**
     * Ignored here, unlike the SDK, which stores the id.
     */
    public static void setApplicationId(String id) {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }
}
