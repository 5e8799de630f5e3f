/*
 * Zero-argument function that returns the ViewModelStore of whatever owner the producer yields. It
 * is the store where the lazily created LoginViewModel is kept.
 */
package cz.jalvanix.websupervisor.screens.login;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.util.UiHelpers;

public final class LoginFragmentViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public LoginFragmentViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        // A null store fails here with the given message instead of being returned.
        UiHelpers.requireNotNullMessage(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
