/*
 * Holds the sink and the set of event names to forward. Constructing it registers a
 * ForwardingListener that reads both, and the set starts empty.
 */
package analytics.bridge;

import connector.AnalyticsConnector;

import java.util.HashSet;

import receiver.EventReceiver.Sink;

public final class EventFilter {
    public final Sink sink;
    public final HashSet allowedNames;

    public EventFilter(AnalyticsConnector analyticsConnector, Sink sink) {
        this.sink = sink;
        analyticsConnector.registerListener(new ForwardingListener(this));
        this.allowedNames = new HashSet();
    }
}
