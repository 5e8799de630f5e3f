package cz.jalvanix.websupervisor.screens.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import di.Scope;

import functions.Action;

import runtime.HandlerHolder;
import runtime.Lambda;

import rxutils.DimenUtils;

import app.settings.SettingsViewModel;

/**
 * Builds the SettingsViewModel factory on demand. The supplied object is cast to
 * ViewModelStoreOwner, so the fragment provider must return one or a ClassCastException follows.
 */
public final class SettingsViewModelFactoryProvider extends Lambda implements Action {
    public final Action fragmentProvider;
    public final Scope scope;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner fragment = (ViewModelStoreOwner) fragmentProvider.invoke();
        Scope appScope = scope;
        return DimenUtils.createViewModelFactory(fragment, HandlerHolder.getClassReference(SettingsViewModel.class), null, null, appScope);
    }

    public SettingsViewModelFactoryProvider(Action fragmentProvider, Scope scope) {
        super(0);
        this.fragmentProvider = fragmentProvider;
        this.scope = scope;
    }
}
