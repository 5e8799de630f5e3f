/*
 * Contract for logging messages, recording throwables and tagging the user.
 */
package app.logging;

public interface Analytics {

    public void log(String msg);

    public void recordException(Throwable throwable);

    public void setUserId(String identifier);

}
