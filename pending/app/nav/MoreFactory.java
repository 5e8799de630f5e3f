package app.nav;

import cz.jalvanix.websupervisor.screens.more.MoreFragment;
import functions.Action;
import lambdas.Lambda;

public final class MoreFactory extends Lambda implements Action<MoreFragment> {
    /**
     * Stateless shared instance; invoke returns a new MoreFragment on each call.
     */
    public static final MoreFactory INSTANCE = new MoreFactory();

    public MoreFactory() {
        super(0);
    }

    @Override
    public final MoreFragment invoke() {
        return new MoreFragment();
    }
}
