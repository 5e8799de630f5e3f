/*
 * For each connector event whose name is in the owning EventFilter's allowed set, this listener
 * logs a code-2 bundle that holds only the event name under "events".
 */
package analytics.bridge;

import android.os.Bundle;

import connector.AnalyticsConnector;

import java.util.HashSet;

import logging.EventLogger;
import mapping.NameMapper;

public final class ForwardingListener implements AnalyticsConnector.Listener {

    public final EventFilter filter;

    public ForwardingListener(EventFilter eventFilter) {
        this.filter = eventFilter;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        String eventName;
        EventFilter eventFilter = this.filter;
        // Other names, and all names while the set is empty, are dropped; params and timestamp are
        // ignored.
        if (eventFilter.allowedNames.contains(name)) {
            Bundle bundle2 = new Bundle();
            HashSet<String> hashSet = EventNames.RESERVED_NAMES;
            // A null mapping falls back to the raw name.
            String mapped = NameMapper.mapName(name);
            if (mapped != null) {
                eventName = mapped;
            } else {
                eventName = name;
            }
            bundle2.putString("events", eventName);
            ((EventLogger) eventFilter.sink).log(2, bundle2);
        }
    }
}
