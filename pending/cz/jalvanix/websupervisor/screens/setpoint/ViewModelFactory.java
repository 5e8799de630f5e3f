package cz.jalvanix.websupervisor.screens.setpoint;

import androidx.lifecycle.ViewModelStoreOwner;

import app.screens.ValueDefinitionViewModel;

import bc.b_2;

import ga.a_2;

import ha.h_2;
import ha.u_2;

/**
 * Builds a ValueDefinitionViewModel for the owner returned by provider. It passes
 * parametersProvider so the view model receives unitGuid, wscoId and originalValue.
 */
public final class ViewModelFactory extends h_2 implements a_2 {
	public final a_2 provider;

	public final a_2 parametersProvider;

	public final b_2 scope;

	public ViewModelFactory(
			a_2 provider,
			a_2 parametersProvider,
			b_2 scope
	) {
		super(0);
		this.provider = provider;
		this.parametersProvider = parametersProvider;
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		ViewModelStoreOwner owner = (ViewModelStoreOwner) provider.invoke();
		// The provider itself is passed, not its result, so the nav args are read only when the
		// view model is built.
		a_2 parameters = parametersProvider;
		b_2 scope = this.scope;
		return hc.a_2.E(owner, u_2.a(ValueDefinitionViewModel.class), null, parameters, scope);
	}
}
