/*
 * Picks the list of units out of an ActiveRegions response, as a one-argument Kotlin function. It
 * keeps no state, so paging code can reuse its shared INSTANCE for every page.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.response.ActiveRegions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.util.UiHelpers;

public final class ActiveRegionsUnitsSelector extends Lambda implements Function1 {
    public static final ActiveRegionsUnitsSelector INSTANCE = new ActiveRegionsUnitsSelector();

    @Override
    public final Object invoke(Object o) {
        ActiveRegions regions = (ActiveRegions) o;
        UiHelpers.requireNonNullParam(regions, "$this$iterateThroughApi");
        return regions.getUnits();
    }

    public ActiveRegionsUnitsSelector() {
        super(1);
    }
}
