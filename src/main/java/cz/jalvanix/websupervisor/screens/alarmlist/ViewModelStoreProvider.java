/*
 * Supplies the ViewModelStore of the owner that the wrapped function returns. That function runs
 * on each invoke, so the store is read only when the lazy view model first asks for it.
 */
package cz.jalvanix.websupervisor.screens.alarmlist;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.util.UiHelpers;

public final class ViewModelStoreProvider extends Lambda implements Function0
{
    public final Function0 fragmentProvider;

    public ViewModelStoreProvider(Function0 fragmentProvider)
    {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke()
    {
        // The wrapped function must return a ViewModelStoreOwner, or the cast fails.
        ViewModelStore kotlinVariable = ((ViewModelStoreOwner)this.fragmentProvider.invoke()).getViewModelStore();
        UiHelpers.requireNotNullMessage(kotlinVariable, "ownerProducer().viewModelStore");
        return kotlinVariable;
    }
}
