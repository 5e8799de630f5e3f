/*
 * Defers building Koin's view model factory until the lazy view model holder asks for it. It then
 * builds the factory from the owner, the parameter producer and the Koin scope that were captured
 * at construction.
 */
package cz.jalvanix.websupervisor.screens.unitmap.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import app.unitmap.UnitMapViewModel2;

/**
 * Creates UnitMapViewModel2 in the owner's store. Here scopeProducer supplies the
 * parameters holding the unit GUID, and the third argument is always null.
 */
public final class ViewModelFactory extends Lambda implements Function0 {
    /**
     * Its result is cast to ViewModelStoreOwner in invoke, so it must return one or the cast
     * fails.
     */
    public final Function0 ownerProducer;
    public final Function0 scopeProducer;
    public final Scope scope;

    public ViewModelFactory(Function0 ownerProducer, Function0 scopeProducer, Scope scope) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.scopeProducer = scopeProducer;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The owner producer runs again on every invoke, while scopeProducer is passed on without
        // being called.
        return GetViewModelFactoryKt.getViewModelFactory((ViewModelStoreOwner) this.ownerProducer.invoke(), Reflection.getOrCreateKotlinClass(UnitMapViewModel2.class), null, this.scopeProducer, null, this.scope);
    }
}
