package app.nav;

import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import functions.Action;
import lambdas.Lambda;

public final class UnitsTabFactory extends Lambda implements Action<UnitsFragment> {
    /**
     * Stateless, so one shared instance serves every tab; each invoke builds a new fragment.
     */
    public static final UnitsTabFactory INSTANCE = new UnitsTabFactory();

    public UnitsTabFactory() {
        super(0);
    }

    @Override
    public final UnitsFragment invoke() {
        return UnitsFragment.FACTORY.newInstance();
    }
}
