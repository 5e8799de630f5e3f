/*
 * Lazily produces the Koin view-model factory for SettingsViewModel. It looks up the owner through
 * the fragment provider each time it is invoked and resolves dependencies in the Koin scope
 * captured at construction.
 */
package cz.jalvanix.websupervisor.screens.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import app.extensions.DimenUtils;

import app.settings.SettingsViewModel;

public final class SettingsViewModelFactoryProvider extends Lambda implements Function0 {
    public final Function0 fragmentProvider;
    public final Scope scope;

    @Override
    public final Object invoke() {
        // The provider must return a ViewModelStoreOwner, otherwise this cast throws
        // ClassCastException.
        ViewModelStoreOwner fragment = (ViewModelStoreOwner) fragmentProvider.invoke();
        Scope appScope = scope;
        return org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt.getViewModelFactory(fragment, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, null, null, appScope);
    }

    public SettingsViewModelFactoryProvider(Function0 fragmentProvider, Scope scope) {
        super(0);
        this.fragmentProvider = fragmentProvider;
        this.scope = scope;
    }
}
