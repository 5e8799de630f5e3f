package app.settings;

import component.ScopeOwner;

import inject.Scope;

/**
 * Always answers with the root scope, whoever asks.
 */
public final class ColorsScopeProvider implements ScopeOwner {
    @Override
    public final Scope scope() {
        return ScopeOwner.Companion.getRootScope();
    }
}
