/*
 * Receives a ControlCommand; a confirm dialog forwards to a parent fragment implementing this.
 */
package app.control;

public interface CommandListener {
    public void onCommand(ControlCommand command);
}
