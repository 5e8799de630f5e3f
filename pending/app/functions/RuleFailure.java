package app.functions;

import rules.ValidationException;

/**
 * Adds no state of its own. It carries only a message and an optional cause.
 */
public final class RuleFailure extends ValidationException {
    public RuleFailure(String message) {
        super(message);
    }

    public RuleFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
