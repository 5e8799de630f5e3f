package app.nav;

import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import functions.Action;
import lambdas.Lambda;

public final class UnitsFactory extends Lambda implements Action<UnitsFragment> {
    /**
     * Stateless shared instance; every invoke delegates creation to UnitsFragment.FACTORY.
     */
    public static final UnitsFactory INSTANCE = new UnitsFactory();

    public UnitsFactory() {
        super(0);
    }

    @Override
    public final UnitsFragment invoke() {
        return UnitsFragment.FACTORY.newInstance();
    }
}
