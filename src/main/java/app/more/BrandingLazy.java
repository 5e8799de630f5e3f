package app.more;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import kotlin.jvm.functions.Function0;

import app.model.ColorPreferences;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

/**
 * Resolves ColorPreferences on demand. It uses the provider's own scope when the provider is a
 * KoinScopeComponent, otherwise the container's root scope. Each invoke performs a fresh lookup.
 */
public final class BrandingLazy extends Lambda implements Function0 {

    public final KoinComponent scopeProvider;

    @Override
    public final Object invoke() {
        KoinComponent scopeProvider = this.scopeProvider;
        Scope scope = (scopeProvider instanceof KoinScopeComponent ? ((KoinScopeComponent) scopeProvider).getScope() : scopeProvider.getKoin().getScopeRegistry().getRootScope());

        return scope.get(Reflection.getOrCreateKotlinClass(ColorPreferences.class), null, null);
    }

    public BrandingLazy(KoinComponent scopeProvider) {
        super(0);
        this.scopeProvider = scopeProvider;
    }
}
