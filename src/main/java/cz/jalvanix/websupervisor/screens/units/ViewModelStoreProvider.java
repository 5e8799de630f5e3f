/*
 * Each time the lazy holder asks, resolves the ViewModelStore of the owner that the producer
 * returns, so the view model is kept in that owner's store.
 */
package cz.jalvanix.websupervisor.screens.units;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.UiHelpers;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // The cast fails if the producer returns anything other than a ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        UiHelpers.requireNotNullMessage(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
