package cz.jalvanix.websupervisor.screens.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import checks.Requires;

import functions.Action;

import lambdas.Lambda;

/**
 * Lambda pro vrácení obchodu ViewModel neboli správy ViewModelů v aplikaci.
 */
public final class ViewModelStoreProvider extends Lambda implements Action
{
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity)
    {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        // The store is read at invoke time, not in the constructor, because an activity's
        // ViewModelStore cannot be requested before it is attached.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Requires.requireNotNullMessage(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
