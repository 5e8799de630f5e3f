package app.group.errors;

/**
 * The server could not be reached or the connection failed (any IOException of a request).
 */
final public class NetworkException extends Exception {
    public NetworkException() {
        super();
    }
}
