/*
 * Builds the ViewModelProvider factory that ViewModelLazy uses to create MainViewModel. It returns
 * the factory, not the view model, and lets Koin in the captured scope supply the constructor
 * dependencies.
 */
package cz.jalvanix.websupervisor.screens.main;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;

/**
 * Lambda pro vrácení implementace MainViewModel z daného scope.
 */
public final class ViewModelResolver extends Lambda implements Function0
{
    public final ViewModelStoreOwner owner;
    public final Scope scope;

    public ViewModelResolver(ViewModelStoreOwner owner, Scope scope)
    {
        super(0);
        this.owner = owner;
        this.scope = scope;
    }

    /**
     * Vrátí implementaci MainViewModel.
     *
     * @return MainViewModel
     */
    @Override
    public final Object invoke()
    {
        ViewModelStoreOwner owner = this.owner;
        Scope scope = this.scope;
        // The three nulls leave the optional arguments unset. The owner and scope are the ones
        // captured when the activity was constructed.
        return GetViewModelFactoryKt.getViewModelFactory(owner, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, null, null, scope);
    }
}
