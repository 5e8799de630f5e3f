package cz.jalvanix.websupervisor.screens.more;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import ga.a_2;

import ha.h_2;

import app.util.d_2;

/**
 * Returns the store of the owner from provider, so the view model lives as long as that store
 * does.
 */
public final class ViewModelStoreProvider extends h_2 implements a_2 {
	public final a_2 provider;

	public ViewModelStoreProvider(a_2 provider) {
		super(0);
		this.provider = provider;
	}

	@Override
	public final Object invoke() {
		// The provider must return a ViewModelStoreOwner, or this cast fails.
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
		d_2.p(
			viewModelStore,
			"ownerProducer().viewModelStore"
		);
		return viewModelStore;
	}
}
