package cz.jalvanix.websupervisor.screens.units.viewmodels;

import app.state.ResultSubject;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A function reference bound to a ResultSubject. Invoking it passes the Throwable to that
 * subject's emitError method and returns Unit.
 */
public final class ErrorReporter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Throwable p1 = (Throwable) o;
        ((ResultSubject) this.receiver).emitError(p1);
        return Unit.INSTANCE;
    }

    /**
     * The receiver must be a ResultSubject, or invoke fails with ClassCastException.
     */
    public ErrorReporter(Object resultSubject) {
        super(1, resultSubject, ResultSubject.class, "emitError", "emitError(Ljava/lang/Throwable;)V", 0);
    }
}
