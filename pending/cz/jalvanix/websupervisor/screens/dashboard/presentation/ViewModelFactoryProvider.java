package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Action;

import helpers.DimenUtils;

import internal.HandlerHolder;
import internal.Lambda;

import scope.Scope;

/**
 * Resolves DashboardViewModel through DimenUtils.resolveViewModel. The owner is produced fresh on
 * every invoke, and the given scope is used. The two null arguments are passed as they are.
 */
public final class ViewModelFactoryProvider extends Lambda implements Action {
    public final Scope scope;
    public final Action ownerProducer;

    @Override
    public final Object invoke() {
        return DimenUtils.resolveViewModel(
                (ViewModelStoreOwner) this.ownerProducer.invoke(),
                HandlerHolder.forClass(DashboardViewModel.class),
                null,
                null,
                this.scope);
    }

    public ViewModelFactoryProvider(Action ownerProducer, Scope scope) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.scope = scope;
    }
}
