package app.more;

import app.di.ContainerComponent;
import app.di.ScopeComponent;

import app.fn.Thunk;

import app.model.ColorPreferences;

import app.reflect.HandlerHolder;
import app.reflect.LambdaBase;

import app.scope.DiScope;

/**
 * Resolves ColorPreferences on demand. It uses the provider's own scope when the provider is a
 * ScopeComponent, otherwise the container's root scope. Each invoke performs a fresh lookup.
 */
public final class BrandingLazy extends LambdaBase implements Thunk {

    public final ContainerComponent scopeProvider;

    @Override
    public final Object invoke() {
        ContainerComponent scopeProvider = this.scopeProvider;
        DiScope scope = (scopeProvider instanceof ScopeComponent ? ((ScopeComponent) scopeProvider).getScope() : scopeProvider.getContainer().scopes.rootScope);

        return scope.get(HandlerHolder.kotlinClass(ColorPreferences.class), null, null);
    }

    public BrandingLazy(ContainerComponent scopeProvider) {
        super(0);
        this.scopeProvider = scopeProvider;
    }
}
