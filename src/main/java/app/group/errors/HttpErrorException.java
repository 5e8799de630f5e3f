package app.group.errors;

/**
 * An HTTP error answer that no caller-specific mapping turned into a more precise error.
 */
final public class HttpErrorException extends Exception {
    public HttpErrorException() {
        super();
    }
}
