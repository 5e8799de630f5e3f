/*
 * Takes a Units response and returns its getNextOffset() value. It reads the same response type
 * that UnitsListExtractor takes its list from, through a shared stateless INSTANCE that rejects
 * null input.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.response.Units;

public final class UnitsNextOffsetExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final UnitsNextOffsetExtractor INSTANCE = new UnitsNextOffsetExtractor();

    public UnitsNextOffsetExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Units $this$iterateThroughApi = (Units) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$iterateThroughApi, "$this$iterateThroughApi");
        return $this$iterateThroughApi.getNextOffset();
    }
}
