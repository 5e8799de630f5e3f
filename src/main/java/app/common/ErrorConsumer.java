/*
 * RxJava error consumer whose behavior is chosen by an integer kind fixed at construction, with
 * one shared instance for each kind from 0 to 8. Kind 0 forwards every error except
 * InterruptedIOException to the current thread's uncaught exception handler. Every other kind
 * casts the value to Throwable and discards it. Callers pass one of the constants where an error
 * consumer is expected.
 */
package app.common;

import io.reactivex.functions.Consumer;

import cz.jalvanix.websupervisor.App;
import cz.jalvanix.websupervisor.screens.main.MainActivity;
import cz.jalvanix.websupervisor.screens.unitmap.UnitMapFragment;

import java.io.InterruptedIOException;

public final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer REPORT_AND_RETHROW = new ErrorConsumer(0);
    public static final ErrorConsumer NOOP_ONE = new ErrorConsumer(1);
    public static final ErrorConsumer NOOP_TWO = new ErrorConsumer(2);
    public static final ErrorConsumer NOOP_THREE = new ErrorConsumer(3);
    public static final ErrorConsumer NOOP_FOUR = new ErrorConsumer(4);
    public static final ErrorConsumer NOOP_FIVE = new ErrorConsumer(5);
    public static final ErrorConsumer MAIN_ACTIVITY_REF = new ErrorConsumer(6);
    public static final ErrorConsumer UNIT_MAP_REF = new ErrorConsumer(7);
    public static final ErrorConsumer UNIT_MAP_DEFAULT_REF = new ErrorConsumer(8);
    /**
     * Read only by accept: 0 selects reporting, and 1 through 8, like any other value, fall into a
     * branch that drops the error.
     */
    public final int kind;
    public ErrorConsumer(int kind) {
        this.kind = kind;
    }
    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                Throwable error = (Throwable) obj;
                // Interrupted I/O is expected on cancellation; anything else goes to the thread's handler.
                if (!(error instanceof InterruptedIOException)) {
                    Thread thread = Thread.currentThread();
                    // Thread.getUncaughtExceptionHandler falls back to the thread's group when no
                    // handler is set on the thread itself.
                    thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
                }
                return;
            case 1:
                // The cast still runs, so a value that is not a Throwable raises
                // ClassCastException even though it is then ignored.
                Throwable it = (Throwable) obj;
                return;
            case 2:
                Throwable it2 = (Throwable) obj;
                return;
            case 3:
                Throwable it3 = (Throwable) obj;
                return;
            case 4:
                Throwable it4 = (Throwable) obj;
                return;
            case 5:
                Throwable it5 = (Throwable) obj;
                return;
            case 6:
                Throwable it6 = (Throwable) obj;
                return;
            case 7:
                Throwable it7 = (Throwable) obj;
                return;
            default:
                Throwable it8 = (Throwable) obj;
                return;
        }
    }
}
