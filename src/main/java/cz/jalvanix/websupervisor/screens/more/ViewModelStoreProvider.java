/*
 * Returns the ViewModelStore of whatever owner the wrapped provider yields, and asks again on
 * every invocation, so the view model is kept in the fragment's own store.
 */
package cz.jalvanix.websupervisor.screens.more;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
	public final Function0 provider;

	public ViewModelStoreProvider(Function0 provider) {
		super(0);
		this.provider = provider;
	}

	@Override
	public final Object invoke() {
		// The provider's result is cast to ViewModelStoreOwner, so it must be one. A null store
		// fails the check that follows.
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(
			viewModelStore,
			"ownerProducer().viewModelStore"
		);
		return viewModelStore;
	}
}
