package units.state;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.state.ResultSubject;

import kotlin.Unit;

import app.util.UiHelpers;

/**
 * Forwards a non-null Throwable to emitError on the ResultSubject receiver and returns Unit.
 */
public final class ErrorForwarder extends FunctionReferenceImpl implements Function1 {
    
    @Override
    public final Object invoke(Object value) {
        Throwable throwable = (Throwable) value;
        UiHelpers.requireNonNullParam(throwable, "p0");
        ((ResultSubject) receiver).emitError(throwable);
        
        return Unit.INSTANCE;
    }
    
    public ErrorForwarder(Object receiver) {
        // Name and descriptor describe the referenced void emitError(Throwable) method.
        super(1, receiver, ResultSubject.class, "emitError", "emitError(Ljava/lang/Throwable;)V", 0);
    }
}
