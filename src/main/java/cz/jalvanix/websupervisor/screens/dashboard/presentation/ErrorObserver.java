/*
 * Adapts a one-argument Kotlin function to ResultSubject.emitError. The constructor's receiver
 * must be a ResultSubject, and each invoke casts its argument to Throwable and forwards it there.
 */
package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import app.util.UiHelpers;

import app.state.ResultSubject;

public final class ErrorObserver extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object value) {
        Throwable p0 = (Throwable) value;
        UiHelpers.requireNonNullParam(p0, "p0");
        ((ResultSubject) this.receiver).emitError(p0);
        return Unit.INSTANCE;
    }

    public ErrorObserver(Object receiver) {
        super(1, receiver, ResultSubject.class, "emitError", "emitError(Ljava/lang/Throwable;)V", 0);
    }
}
