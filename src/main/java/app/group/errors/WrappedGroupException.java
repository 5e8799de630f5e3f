/*
 * Unchecked exception that holds another throwable as its cause and adds nothing else.
 */
package app.group.errors;

public final class WrappedGroupException extends RuntimeException {
    public WrappedGroupException(Throwable err) {
        super(err);
    }
}
