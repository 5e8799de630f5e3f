package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import functions.ValueCallback;

import internal.FunctionReference;

import app.util.types.Unit;

import app.util.UiHelpers;

import app.state.ResultSubject;

/**
 * Passes a Throwable on to the receiver's emitError. The receiver must be a ResultSubject, and a
 * null throwable is rejected before it reaches the subject.
 */
public final class ErrorObserver extends FunctionReference implements ValueCallback {
    @Override
    public final Object invoke(Object value) {
        Throwable p0 = (Throwable) value;
        UiHelpers.requireNonNullParam(p0, "p0");
        ((ResultSubject) this.receiver).emitError(p0);
        return Unit.INSTANCE;
    }

    public ErrorObserver(Object receiver) {
        super(receiver, ResultSubject.class, "error", "error(Ljava/lang/Throwable;)V");
    }
}
