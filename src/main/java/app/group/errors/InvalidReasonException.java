/*
 * Checked exception that carries an int reason code in a public field and has no message.
 */
package app.group.errors;

final public class InvalidReasonException extends Exception {

    public final int reason;

    public InvalidReasonException(int reason) {
        super();
        this.reason = reason;
    }
}
