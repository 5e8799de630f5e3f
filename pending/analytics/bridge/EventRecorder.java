/*
 * Stores a sink and, when built, registers a RecordingListener on the connector that logs
 * qualifying events to it.
 */
package analytics.bridge;

import connector.AnalyticsConnector;

import receiver.EventReceiver.Sink;

public final class EventRecorder {

    public final Sink sink;

    public EventRecorder(AnalyticsConnector analyticsConnector, Sink sink) {
        this.sink = sink;
        analyticsConnector.registerListener(new RecordingListener(this));
    }
}
