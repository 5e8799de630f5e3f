/*
 * Reads the next offset from a Units response, as a one-argument Kotlin function for paging. It
 * keeps no state, so the single INSTANCE is reused.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.response.Units;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.util.UiHelpers;

public final class UnitsOffsetSelector extends Lambda implements Function1 {
    public static final UnitsOffsetSelector INSTANCE = new UnitsOffsetSelector();

    @Override
    public final Object invoke(Object o) {
        Units units = (Units) o;
        UiHelpers.requireNonNullParam(units, "$this$iterateThroughApi");
        return units.getNextOffset();
    }

    public UnitsOffsetSelector() {
        super(1);
    }
}
