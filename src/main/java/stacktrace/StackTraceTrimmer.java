package stacktrace;

/**
 * Shortens a stack trace; implemented by the head-and-tail cut and by the chain of trimmers.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
