package cz.jalvanix.websupervisor.screens.more;

import androidx.lifecycle.ViewModelStoreOwner;

import app.more.MoreViewModel;

import bc.b_2;

import ga.a_2;

import ha.h_2;
import ha.u_2;

/**
 * Builds a MoreViewModel for the owner returned by provider, using scope. No parameters are
 * passed.
 */
public final class ViewModelFactory extends h_2 implements a_2 {
	public final a_2 provider;

	public final b_2 scope;

	public ViewModelFactory(a_2 provider, b_2 scope) {
		super(0);
		this.provider = provider;
		this.scope = scope;
	}

	@Override
	public final Object invoke() {
		// The provider must return a ViewModelStoreOwner, or this cast fails.
		ViewModelStoreOwner owner = (ViewModelStoreOwner) this.provider.invoke();
		b_2 scope = this.scope;
		return hc.a_2.E(owner, u_2.a(MoreViewModel.class), null, null, scope);
	}
}
