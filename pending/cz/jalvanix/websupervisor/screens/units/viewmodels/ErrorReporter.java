package cz.jalvanix.websupervisor.screens.units.viewmodels;

import app.state.ResultSubject;

import functions.BoundFunctionReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A function reference bound to a ResultSubject. Invoking it passes the Throwable to that
 * subject's error method and returns Unit.
 */
public final class ErrorReporter extends BoundFunctionReference implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Throwable p1 = (Throwable) o;
        ((ResultSubject) this.receiver).error(p1);
        return Unit.INSTANCE;
    }

    /**
     * The receiver must be a ResultSubject, or invoke fails with ClassCastException.
     */
    public ErrorReporter(Object resultSubject) {
        super(resultSubject, ResultSubject.class, "error", "error(Ljava/lang/Throwable;)V");
    }
}
