package app.settings;

import component.ScopeHolder;
import component.ScopeOwner;

import functions.Action;

import app.model.ColorPreferences;

import runtime.HandlerHolder;
import runtime.Lambda;

/**
 * Resolves ColorPreferences for SettingsToggleRow's lazy colors.
 */
public final class ColorsLazyInit extends Lambda implements Action {
    public final ScopeOwner scopeOwner;

    public ColorsLazyInit(ScopeOwner scopeOwner) {
        super(0);
        this.scopeOwner = scopeOwner;
    }

    @Override
    public final Object invoke() {
        // ColorsScopeProvider is not a ScopeHolder, so with it the lookup goes through the root
        // registry.
        ScopeOwner scopeOwner = this.scopeOwner;
        // prefer the owner's own scope, else fall back to the root scope
        return (scopeOwner instanceof ScopeHolder
                ? ((ScopeHolder) scopeOwner).getScope()
                : scopeOwner.scope().registry.root)
                .get(HandlerHolder.classOf(ColorPreferences.class), null, null);
    }
}
