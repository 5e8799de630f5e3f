package cz.jalvanix.websupervisor.screens.alarmlist;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import functional.Lambda;

import functions.Action;

import app.util.UiHelpers;

/**
 * Supplies the ViewModelStore of the owner returned by the wrapped provider.
 */
public final class ViewModelStoreProvider extends Lambda implements Action
{
    public final Action fragmentProvider;

    public ViewModelStoreProvider(Action fragmentProvider)
    {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke()
    {
        ViewModelStore kotlinVariable = ((ViewModelStoreOwner)this.fragmentProvider.invoke()).getViewModelStore();
        // Fails fast if the owner returns a null store, so callers never receive null.
        UiHelpers.requireNotNullMessage(kotlinVariable, "ownerProducer().viewModelStore");
        return kotlinVariable;
    }
}
