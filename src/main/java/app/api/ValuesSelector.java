/*
 * Picks the last values out of a Values response, as a one-argument Kotlin function. It holds no
 * state, so one shared INSTANCE is enough.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.response.Values;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.util.UiHelpers;

public final class ValuesSelector extends Lambda implements Function1 {
    public static final ValuesSelector INSTANCE = new ValuesSelector();

    @Override
    public final Object invoke(Object o) {
        Values t = (Values) o;
        UiHelpers.requireNonNullParam(t, "$this$iterateThroughApi");
        return t.getLastValues();
    }

    public ValuesSelector() {
        super(1);
    }
}
