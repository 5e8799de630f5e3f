package app.nav;

import cz.jalvanix.websupervisor.screens.map.MapFragment;
import functions.Action;
import lambdas.Lambda;

public final class MapTabFactory extends Lambda implements Action<MapFragment> {
    /**
     * Stateless shared instance; each invoke call returns a new MapFragment, never a cached one.
     */
    public static final MapTabFactory INSTANCE = new MapTabFactory();

    public MapTabFactory() {
        super(0);
    }

    @Override
    public final MapFragment invoke() {
        return new MapFragment();
    }
}
