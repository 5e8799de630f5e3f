package units.state;

import app.callback.ValueCallback;

import app.reflect.MethodReference;

import app.state.ResultSubject;

import app.util.types.Unit;

import app.util.UiHelpers;

/**
 * Forwards a non-null Throwable to error on the ResultSubject receiver and returns Unit.
 */
public final class ErrorForwarder extends MethodReference implements ValueCallback {
    
    @Override
    public final Object invoke(Object value) {
        Throwable throwable = (Throwable) value;
        UiHelpers.requireNonNullParam(throwable, "p0");
        ((ResultSubject) receiver).error(throwable);
        
        return Unit.INSTANCE;
    }
    
    public ErrorForwarder(Object receiver) {
        // Name and descriptor describe the referenced void error(Throwable) method.
        super(receiver, ResultSubject.class,"error", "error(Ljava/lang/Throwable;)V");
    }
}
