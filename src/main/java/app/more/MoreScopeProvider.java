/*
 * Plain KoinComponent that lets MoreScreenLayout resolve its branding from the root scope.
 */
package app.more;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class MoreScopeProvider implements KoinComponent {

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
