package cz.jalvanix.websupervisor.screens.alarmlist;

import androidx.lifecycle.ViewModelStoreOwner;

import extensions.DimenUtils;

import functional.HandlerHolder;
import functional.Lambda;

import functions.Action;

import scope.Scope;

/**
 * Builds the view model factory for AlarmListViewModel from the owner, the second provider and the
 * scope.
 */
public final class ViewModelCreator extends Lambda implements Action
{
    public final Action fragmentProvider;

    public final Scope qualifier;

    public final Action viewModelStoreProvider;

    public ViewModelCreator(Action fragmentProvider, Action viewModelStoreProvider, Scope qualifier)
    {
        super(0);
        this.fragmentProvider = fragmentProvider;
        this.viewModelStoreProvider = viewModelStoreProvider;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke()
    {
        // The cast requires the provided object to be a ViewModelStoreOwner; a Fragment always is.
        ViewModelStoreOwner fragmentProvider = (ViewModelStoreOwner)this.fragmentProvider.invoke();
        Action viewModelStoreProvider = this.viewModelStoreProvider;
        Scope qualifier = this.qualifier;
        return DimenUtils.getViewModelFactory(fragmentProvider, HandlerHolder
                .classOf(AlarmListViewModel.class), null, viewModelStoreProvider, qualifier);
    }
}
