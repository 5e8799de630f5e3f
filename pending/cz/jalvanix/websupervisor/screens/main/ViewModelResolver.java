package cz.jalvanix.websupervisor.screens.main;

import androidx.lifecycle.i0_2;

import di.DependencyScope;

import functions.Action;

import lambdas.HandlerHolder;
import lambdas.Lambda;

import util.DimenUtils;

/**
 * Lambda pro vrácení implementace MainViewModel z daného scope.
 */
public final class ViewModelResolver extends Lambda implements Action
{
    public final i0_2 owner;
    public final DependencyScope scope;

    public ViewModelResolver(i0_2 owner, DependencyScope scope)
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
        i0_2 owner = this.owner;
        DependencyScope scope = this.scope;
        // This is invoked lazily from MainActivity's ViewModelLazy. Resolution uses the scope
        // captured when the activity was constructed.
        return DimenUtils.resolveViewModel(owner, HandlerHolder.kotlinClass(MainViewModel.class), null, null, scope);
    }
}
