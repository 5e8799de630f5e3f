/*
 * Subclass of the unchecked threetenbp DateTimeException, with a message-only constructor and a
 * message-and-cause constructor.
 */
package app.functions;

import org.threeten.bp.DateTimeException;

public final class RuleFailure extends DateTimeException {
    public RuleFailure(String message) {
        super(message);
    }

    public RuleFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
