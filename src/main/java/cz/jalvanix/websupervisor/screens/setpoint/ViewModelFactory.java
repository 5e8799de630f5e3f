/*
 * Builds the ViewModelProvider factory for ValueDefinitionViewModel. Each invocation gets the
 * store owner from provider and passes it to getViewModelFactory with the stored Koin scope and
 * the parameters producer. There is no qualifier and no saved-state producer.
 */
package cz.jalvanix.websupervisor.screens.setpoint;

import androidx.lifecycle.ViewModelStoreOwner;

import app.screens.ValueDefinitionViewModel;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelFactory extends Lambda implements Function0 {
	public final Function0 provider;

	public final Function0 parametersProvider;

	public final Scope scope;

	public ViewModelFactory(
			Function0 provider,
			Function0 parametersProvider,
			Scope scope
	) {
		super(0);
		this.provider = provider;
		this.parametersProvider = parametersProvider;
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		ViewModelStoreOwner owner = (ViewModelStoreOwner) provider.invoke();
		// The parameters producer is handed over without being called, so the navigation arguments
		// are read only when Koin builds the view model.
		Function0 parameters = parametersProvider;
		Scope scope = this.scope;
		return org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt.getViewModelFactory(owner, Reflection.getOrCreateKotlinClass(ValueDefinitionViewModel.class), null, parameters, null, scope);
	}
}
