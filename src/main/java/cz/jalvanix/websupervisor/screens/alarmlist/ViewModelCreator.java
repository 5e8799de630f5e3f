/*
 * Builds the view model factory for AlarmListViewModel on demand. invoke fetches the owner from
 * fragmentProvider, casts it to ViewModelStoreOwner and asks Koin's getViewModelFactory for a
 * factory bound to the stored scope.
 */
package cz.jalvanix.websupervisor.screens.alarmlist;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

public final class ViewModelCreator extends Lambda implements Function0
{
    public final Function0 fragmentProvider;

    public final Scope qualifier;

    public final Function0 viewModelStoreProvider;

    public ViewModelCreator(Function0 fragmentProvider, Function0 viewModelStoreProvider, Scope qualifier)
    {
        super(0);
        this.fragmentProvider = fragmentProvider;
        this.viewModelStoreProvider = viewModelStoreProvider;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke()
    {
        ViewModelStoreOwner fragmentProvider = (ViewModelStoreOwner)this.fragmentProvider.invoke();
        Function0 viewModelStoreProvider = this.viewModelStoreProvider;
        Scope qualifier = this.qualifier;
        // The second constructor argument travels as the fourth factory argument.
        // AlarmListFragment puts its ViewModelParameters lambda there, and the two null slots are
        // passed as null.
        return GetViewModelFactoryKt.getViewModelFactory(fragmentProvider, Reflection.getOrCreateKotlinClass(AlarmListViewModel.class), null, viewModelStoreProvider, null, qualifier);
    }
}
