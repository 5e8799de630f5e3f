/*
 * Supplies the owning fragment's ViewModelStore to the lazy view model. The owner is looked up
 * through the fragment provider each time instead of being held directly.
 */
package cz.jalvanix.websupervisor.screens.settings;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.util.UiHelpers;

public final class SettingsViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 fragmentProvider;

    public SettingsViewModelStoreProvider(Function0 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The provider must return a ViewModelStoreOwner, and a null store fails the check below
        // with the given message.
        ViewModelStore store = ((ViewModelStoreOwner) fragmentProvider.invoke()).getViewModelStore();
        UiHelpers.requireNotNullMessage(store, "ownerProducer().viewModelStore");
        return store;
    }
}
