package timing;

/**
 * Timing constants of the login screen.
 */
public final class Duration {
    private Duration() {
    }

    /**
     * How long the loading flag must stay unchanged before the screen shows it, so a quick
     * on-off does not flash the progress dialog.
     */
    public static org.threeten.bp.Duration defaultDebounceTime() {
        return org.threeten.bp.Duration.ofMillis(300);
    }
}
