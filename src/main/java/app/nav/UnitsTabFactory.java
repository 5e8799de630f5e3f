/*
 * Shared zero-argument function, reached through INSTANCE, that hands each invoke call on to
 * UnitsFragment.FACTORY.createAllUnits.
 */
package app.nav;

import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitsTabFactory extends Lambda<UnitsFragment> implements Function0<UnitsFragment> {
    public static final UnitsTabFactory INSTANCE = new UnitsTabFactory();

    public UnitsTabFactory() {
        super(0);
    }

    @Override
    public final UnitsFragment invoke() {
        return UnitsFragment.FACTORY.createAllUnits();
    }
}
