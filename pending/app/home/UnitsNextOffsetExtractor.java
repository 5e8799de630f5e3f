package app.home;

import cz.jalvanix.websupervisor.model.api.response.Units;

/**
 * Returns the next-page offset of a Units response; the list itself comes from UnitsListExtractor.
 */
public final class UnitsNextOffsetExtractor extends ha.h_2 implements ga.l_2 {
    public static final UnitsNextOffsetExtractor INSTANCE = new UnitsNextOffsetExtractor();

    public UnitsNextOffsetExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Units $this$iterateThroughApi = (Units) o;
        z.d_2.q($this$iterateThroughApi, "$this$iterateThroughApi");
        return $this$iterateThroughApi.getNextOffset();
    }
}
