/*
 * Reads the next unit offset from an ActiveRegions response, as a one-argument Kotlin function for
 * paging. It holds no state, so the single shared INSTANCE can serve every call.
 */
package app.api;

import cz.jalvanix.websupervisor.model.api.response.ActiveRegions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.util.UiHelpers;

public final class ActiveRegionsOffsetSelector extends Lambda implements Function1 {
    public static final ActiveRegionsOffsetSelector INSTANCE = new ActiveRegionsOffsetSelector();

    @Override
    public final Object invoke(Object o) {
        ActiveRegions activeRegions = (ActiveRegions) o;
        UiHelpers.requireNonNullParam(activeRegions, "$this$iterateThroughApi");
        return activeRegions.getNextUnitOffset();
    }

    public ActiveRegionsOffsetSelector() {
        // Passes Lambda an arity of one, matching invoke's single argument.
        super(1);
    }
}
