package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

/**
 * Resolves DashboardViewModel through GetViewModelFactoryKt.getViewModelFactory. The owner is produced fresh on
 * every invoke, and the given scope is used. The two null arguments are passed as they are.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Scope scope;
    public final Function0 ownerProducer;

    @Override
    public final Object invoke() {
        return GetViewModelFactoryKt.getViewModelFactory(
                (ViewModelStoreOwner) this.ownerProducer.invoke(),
                Reflection.getOrCreateKotlinClass(DashboardViewModel.class),
                null,
                null,
                null,
                this.scope);
    }

    public ViewModelFactoryProvider(Function0 ownerProducer, Scope scope) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.scope = scope;
    }
}
