/*
 * Builds the ViewModelProvider factory for MoreViewModel. Each invocation gets the store owner
 * from provider and passes it with the stored Koin scope to getViewModelFactory, with no
 * qualifier, parameters or saved-state producer.
 */
package cz.jalvanix.websupervisor.screens.more;

import androidx.lifecycle.ViewModelStoreOwner;

import app.more.MoreViewModel;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelFactory extends Lambda implements Function0 {
	public final Function0 provider;

	public final Scope scope;

	public ViewModelFactory(Function0 provider, Scope scope) {
		super(0);
		this.provider = provider;
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		// provider must return a ViewModelStoreOwner; anything else fails here with a
		// ClassCastException.
		ViewModelStoreOwner owner = (ViewModelStoreOwner) this.provider.invoke();
		Scope scope = this.scope;
		return org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt.getViewModelFactory(owner, Reflection.getOrCreateKotlinClass(MoreViewModel.class), null, null, null, scope);
	}
}
