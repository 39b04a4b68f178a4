// Stand-in for the PhonePe SDK's analytics: events are logged and dropped.
package util;

import core.AnalyticsEvent;

public class AnalyticsManager {
    public AnalyticsEvent createEvent(String name) {
        return new AnalyticsEvent(name);
    }

    public void send(AnalyticsEvent event) {
        Logger.info("AnalyticsManager", event.name + " " + event.values);
    }
}
