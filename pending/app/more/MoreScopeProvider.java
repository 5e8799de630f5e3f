package app.more;

import app.container.DiContainer;
import app.di.ContainerComponent;

/**
 * Hands out the default container. It is not a ScopeComponent, so lookups through it use the root
 * scope.
 */
public final class MoreScopeProvider implements ContainerComponent {

    @Override
    public final DiContainer getContainer() {
        return ContainerComponent.Defaults.container();
    }
}
