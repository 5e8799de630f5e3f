package app.settings;

import org.koin.core.component.KoinScopeComponent;
import org.koin.core.component.KoinComponent;

import kotlin.jvm.functions.Function0;

import app.model.ColorPreferences;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves ColorPreferences for SettingsToggleRow's lazy colors.
 */
public final class ColorsLazyInit extends Lambda implements Function0 {
    public final KoinComponent scopeOwner;

    public ColorsLazyInit(KoinComponent scopeOwner) {
        super(0);
        this.scopeOwner = scopeOwner;
    }

    @Override
    public final Object invoke() {
        // ColorsScopeProvider is not a KoinScopeComponent, so with it the lookup goes through the root
        // registry.
        KoinComponent scopeOwner = this.scopeOwner;
        // prefer the owner's own scope, else fall back to the root scope
        return (scopeOwner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) scopeOwner).getScope()
                : scopeOwner.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ColorPreferences.class), null, null);
    }
}
