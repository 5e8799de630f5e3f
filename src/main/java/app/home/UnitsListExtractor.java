/*
 * Takes a Units response and returns the list from its getUnits(). The single INSTANCE holds no
 * state and is shared, and a null argument fails the not-null check first.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.response.Units;

public final class UnitsListExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final UnitsListExtractor INSTANCE = new UnitsListExtractor();

    public UnitsListExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Units $this$iterateThroughApi = (Units) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$iterateThroughApi, "$this$iterateThroughApi");
        return $this$iterateThroughApi.getUnits();
    }
}
