/*
 * Checked exception that keeps its message in its own public field; the message is not passed to
 * the Exception superclass.
 */
package app.group.errors;

final public class GroupNotFoundException extends Exception {
    public final String message;
    public GroupNotFoundException(String message) {
        super();
        this.message = message;
    }
}
