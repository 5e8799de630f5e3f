package units.state;

import app.callback.ValueCallback;

import app.reflect.MethodReference;

import app.state.ResultSubject;

import app.util.types.Unit;

import app.util.UiHelpers;

/**
 * Behaves like ErrorForwarder: the receiver must be a ResultSubject, or invoke fails on the cast.
 */
public final class ErrorForwarderCopy extends MethodReference implements ValueCallback {
    
    @Override
    public final Object invoke(Object value) {
        Throwable throwable = (Throwable) value;
        UiHelpers.requireNonNullParam(throwable, "p0");
        ((ResultSubject) receiver).error(throwable);
        
        // Unit is returned because the referenced method returns void.
        return Unit.INSTANCE;
    }
    
    public ErrorForwarderCopy(Object receiver) {
        super(receiver, ResultSubject.class,"error", "error(Ljava/lang/Throwable;)V");
    }
}
