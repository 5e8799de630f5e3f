/*
 * Returns the activity's ViewModelStore to ViewModelLazy each time it is invoked.
 */
package cz.jalvanix.websupervisor.screens.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.util.UiHelpers;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Lambda pro vrácení obchodu ViewModel neboli správy ViewModelů v aplikaci.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0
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
        // Android throws here if the activity is not yet attached to its Application, so the view
        // model must not be read before then.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        UiHelpers.requireNotNullMessage(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
