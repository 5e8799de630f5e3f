/*
 * Returns the ViewModelStore of whatever owner the producer gives on each call. With
 * FragmentProvider as producer, the dashboard view model lives in the fragment's own store.
 */
package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.util.UiHelpers;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // The producer's result must be a ViewModelStoreOwner, or this cast throws
        // ClassCastException.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        UiHelpers.requireNotNullMessage(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
