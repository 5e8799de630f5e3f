package app.nav;

import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardFragment;
import functions.Action;
import lambdas.Lambda;

public final class DashboardTabFactory extends Lambda implements Action<DashboardFragment> {
    /**
     * Stateless, so one shared instance suffices; every invoke builds a fresh DashboardFragment.
     */
    public static final DashboardTabFactory INSTANCE = new DashboardTabFactory();

    public DashboardTabFactory() {
        super(0);
    }

    @Override
    public final DashboardFragment invoke() {
        return new DashboardFragment();
    }
}
