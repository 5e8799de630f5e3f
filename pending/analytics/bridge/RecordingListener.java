/*
 * Logs each qualifying connector event to the owning EventRecorder's sink with code 3, as a bundle
 * of the name, the timestamp in milliseconds and the original params.
 */
package analytics.bridge;

import android.os.Bundle;

import connector.AnalyticsConnector;

import logging.EventLogger;

public final class RecordingListener implements AnalyticsConnector.Listener {

    public final EventRecorder recorder;

    public RecordingListener(EventRecorder eventRecorder) {
        this.recorder = eventRecorder;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // Events with a null or "crash" origin are skipped, as are events whose name is in
        // RESERVED_NAMES.
        if (origin != null && !origin.equals("crash")) {
            if (!EventNames.RESERVED_NAMES.contains(name)) {
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putLong("timestampInMillis", timestamp);
                bundle.putBundle("params", params);
                ((EventLogger) recorder.sink).log(3, bundle);
            }
        }
    }
}
