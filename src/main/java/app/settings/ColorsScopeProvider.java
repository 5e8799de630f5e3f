package app.settings;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

/**
 * Always answers with the global Koin, whose root scope serves the lookups.
 */
public final class ColorsScopeProvider implements KoinComponent {
    @Override
    public final Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
