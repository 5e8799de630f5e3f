package errors;

/**
 * The server address entered for login is not a valid URL.
 */
public final class BadUrlException extends Exception {
    public BadUrlException() {
        super();
    }
}
