/*
 * Function object that forwards a Throwable to emitError on the ResultSubject receiver kept by its
 * FunctionReferenceImpl base. invoke casts its argument, rejects null through UiHelpers and
 * returns Unit.
 */
package units.state;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.state.ResultSubject;

import kotlin.Unit;

import app.util.UiHelpers;

public final class ErrorForwarderCopy extends FunctionReferenceImpl implements Function1 {
    
    @Override
    public final Object invoke(Object value) {
        Throwable throwable = (Throwable) value;
        UiHelpers.requireNonNullParam(throwable, "p0");
        ((ResultSubject) receiver).emitError(throwable);
        
        return Unit.INSTANCE;
    }
    
    public ErrorForwarderCopy(Object receiver) {
        // The 1 is the arity. The receiver given here is the one invoke casts to ResultSubject, so
        // any other type fails there with ClassCastException.
        super(1, receiver, ResultSubject.class, "emitError", "emitError(Ljava/lang/Throwable;)V", 0);
    }
}
