package unitlist;

import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Pull-to-refresh of the unit list: asks the view model to reload the units.
 */
public final class ListRefreshAction implements Function0<Unit> {
    public final UnitsFragment fragment;

    public ListRefreshAction(UnitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.getViewModel().refreshUnits();
        return Unit.INSTANCE;
    }
}
