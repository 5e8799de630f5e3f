/*
 * Shortens stack traces longer than 1024 frames. It tries the given trimmers in order, and if none
 * brings the trace within the limit, it cuts the last result with a head-and-tail trimmer.
 */
package stacktrace;

public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {
    public int maxDepth;
    public StackTraceTrimmer[] trimmers;
    public StackTraceTrimmer fallbackTrimmer;

    public ChainedStackTraceTrimmer(StackTraceTrimmer[] trimmers) {
        this.maxDepth = 1024;
        this.trimmers = trimmers;
        this.fallbackTrimmer = new HeadTailStackTraceTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxDepth) {
            return stackTrace;
        }

        // Each trimmer works on the original trace until one gets it short enough.
        StackTraceElement[] trimmedStackTrace = stackTrace;
        for (StackTraceTrimmer trimmer : trimmers) {
            if (trimmedStackTrace.length <= maxDepth) {
                break;
            }
            trimmedStackTrace = trimmer.trim(stackTrace);
        }

        // With no trimmers, as with the no-argument constructor, a 3000-frame trace goes straight
        // to the fallback, which keeps the first 512 frames and the last 512.
        if (trimmedStackTrace.length > maxDepth)
            trimmedStackTrace = fallbackTrimmer.trim(trimmedStackTrace);

        return trimmedStackTrace;
    }

    public ChainedStackTraceTrimmer() {
        this(new StackTraceTrimmer[0]);
    }
}
