/*
 * Shared zero-argument function, reached through INSTANCE, whose invoke delegates to
 * UnitsFragment.FACTORY.createAllUnits on each call.
 */
package app.nav;

import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitsFactory extends Lambda<UnitsFragment> implements Function0<UnitsFragment> {
    public static final UnitsFactory INSTANCE = new UnitsFactory();

    public UnitsFactory() {
        super(0);
    }

    @Override
    public final UnitsFragment invoke() {
        return UnitsFragment.FACTORY.createAllUnits();
    }
}
