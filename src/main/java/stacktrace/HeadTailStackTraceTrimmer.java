/*
 * Cuts a trace longer than 1024 frames to exactly 1024 by keeping its first and last frames.
 * Shorter traces are returned unchanged.
 */
package stacktrace;

public final class HeadTailStackTraceTrimmer implements StackTraceTrimmer {
    public final int maxDepth = 1024;

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxDepth) {
            return stackTrace;
        }
        // For a trace of 2000 frames, the kept frames are indices 0 to 511 and 1488 to 1999.
        int tailCount = maxDepth / 2;
        int headCount = maxDepth - tailCount;

        StackTraceElement[] trimmedStackTrace = new StackTraceElement[maxDepth];
        System.arraycopy(stackTrace, 0, trimmedStackTrace, 0, headCount);
        System.arraycopy(stackTrace, stackTrace.length - tailCount, trimmedStackTrace, headCount, tailCount);
        return trimmedStackTrace;
    }
}
