package app.home;

import cz.jalvanix.websupervisor.model.api.response.Units;

/**
 * Returns the unit list of one Units response page; the offset for the next page is read by
 * UnitsNextOffsetExtractor.
 */
public final class UnitsListExtractor extends ha.h_2 implements ga.l_2 {
    public static final UnitsListExtractor INSTANCE = new UnitsListExtractor();

    public UnitsListExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Units $this$iterateThroughApi = (Units) o;
        z.d_2.q($this$iterateThroughApi, "$this$iterateThroughApi");
        return $this$iterateThroughApi.getUnits();
    }
}
