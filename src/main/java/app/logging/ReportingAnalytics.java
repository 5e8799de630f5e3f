package app.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.UiHelpers;

/**
 * Forwards every call to the FirebaseCrashlytics singleton.
 */
public final class ReportingAnalytics implements Analytics {

    public final FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();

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

        // The library sanitizes the id (limit 1024), stores it only when it changed, and syncs it
        // in the background; its metadata internals are not public, so this goes through the
        // public call.
        reporter.setUserId(identifier);
    }
}
