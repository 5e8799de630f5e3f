/*
 * Reads the next offset from a Values response, as a one-argument Kotlin function used when
 * paging. It has no fields, so the shared INSTANCE handles every call.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.response.Values;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.util.UiHelpers;

public final class ValuesOffsetSelector extends Lambda implements Function1 {
    public static final ValuesOffsetSelector INSTANCE = new ValuesOffsetSelector();

    @Override
    public final Object invoke(Object o) {
        Values values = (Values) o;
        UiHelpers.requireNonNullParam(values, "$this$iterateThroughApi");
        return values.getNextOffset();
    }

    public ValuesOffsetSelector() {
        super(1);
    }
}
