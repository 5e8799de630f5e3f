package app.nav;

import cz.jalvanix.websupervisor.screens.map.MapFragment;
import functions.Action;
import lambdas.Lambda;

public final class MapFactory extends Lambda implements Action<MapFragment> {
    /**
     * Stateless shared instance; invoke returns a new MapFragment on each call.
     */
    public static final MapFactory INSTANCE = new MapFactory();

    public MapFactory() {
        super(0);
    }

    @Override
    public final MapFragment invoke() {
        return new MapFragment();
    }
}
