/*
 * Shared zero-argument function, reached through INSTANCE, that creates a new MapFragment each
 * time invoke is called.
 */
package app.nav;

import cz.jalvanix.websupervisor.screens.map.MapFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MapTabFactory extends Lambda<MapFragment> implements Function0<MapFragment> {
    public static final MapTabFactory INSTANCE = new MapTabFactory();

    public MapTabFactory() {
        super(0);
    }

    @Override
    public final MapFragment invoke() {
        return new MapFragment();
    }
}
