package filters;

import app.model.Resource;

import io.reactivex.functions.Predicate;

/**
 * Stream filters on a Resource state; the kind picks the state that passes.
 */
public final class StateFilters implements Predicate<Object> {
    public static final StateFilters IS_ERROR = new StateFilters(0);
    public static final StateFilters isLoaded = new StateFilters(1);

    public final int kind;

    private StateFilters(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object state) {
        return kind == 0 ? state instanceof Resource.Failed : state instanceof Resource.Loaded;
    }
}
