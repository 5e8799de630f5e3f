/*
 * Shared zero-argument function, reached through INSTANCE, that returns a new MapFragment on each
 * call rather than a cached one.
 */
package app.nav;

import cz.jalvanix.websupervisor.screens.map.MapFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MapFactory extends Lambda<MapFragment> implements Function0<MapFragment> {
    public static final MapFactory INSTANCE = new MapFactory();

    public MapFactory() {
        super(0);
    }

    @Override
    public final MapFragment invoke() {
        return new MapFragment();
    }
}
