package app.logging;

import app.crash.StringSanitizer;
import app.crash.UserIdSyncTask;
import app.crash.UserMetadata;

import app.crashreport.CrashReporter;

import app.util.UiHelpers;

/**
 * Forwards every call to the CrashReporter singleton.
 */
public final class ReportingAnalytics implements Analytics {

    public final CrashReporter reporter = CrashReporter.getInstance();

    @Override
    public final void log(String msg) {
        UiHelpers.requireNonNullParam(msg, "message");

        reporter.log(msg);
    }

    @Override
    public final void recordException(Throwable err) {
        UiHelpers.requireNonNullParam(err, "err");

        reporter.recordException(err);
    }

    @Override
    public final void setUserId(String identifier) {
        UiHelpers.requireNonNullParam(identifier, "userId");

        UserMetadata metadata = reporter.core.controller.userMetadata;
        // The id is sanitized with a limit of 1024 before it is compared or stored.
        String sanitized = StringSanitizer.sanitize(identifier, 1024);
        // The compare and the set share the userId lock, so concurrent calls cannot both act on a
        // stale value.
        synchronized (metadata.userId) {
            String current = metadata.userId.getReference();
            // Nothing to sync when the id did not change
            if (sanitized == null ? current == null : sanitized.equals(current)) {
                return;
            }
            metadata.userId.set(sanitized, true);
        }
        // The sync task is queued outside the lock, and only when the stored id changed.
        metadata.backgroundWorker.submit(new UserIdSyncTask(metadata, 0));
    }
}
