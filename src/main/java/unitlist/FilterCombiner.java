package unitlist;

import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import io.reactivex.functions.BiFunction;
import kotlin.Pair;

/**
 * Pairs the list's "empty" flag with whether the filters are the default ones.
 */
public final class FilterCombiner implements BiFunction<Object, Object, Object> {
    public final UnitsFragment fragment;

    public FilterCombiner(UnitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object empty, Object defaultFilter) {
        return new Pair<>((Boolean) empty, (Boolean) defaultFilter);
    }
}
