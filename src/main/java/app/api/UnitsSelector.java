/*
 * Picks the list of units out of a Units response, as a one-argument Kotlin function. It keeps no
 * state, so one shared INSTANCE serves every page.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.response.Units;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.util.UiHelpers;

public final class UnitsSelector extends Lambda implements Function1 {
    public static final UnitsSelector INSTANCE = new UnitsSelector();

    @Override
    public final Object invoke(Object o) {
        Units units = (Units) o;
        UiHelpers.requireNonNullParam(units, "$this$iterateThroughApi");
        return units.getUnits();
    }

    public UnitsSelector() {
        super(1);
    }
}
