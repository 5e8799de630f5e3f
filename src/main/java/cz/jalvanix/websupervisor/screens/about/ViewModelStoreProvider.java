/*
 * Resolves the ViewModelStore lazily from the fragment returned by the wrapped provider, so the
 * view model lives in that fragment's store.
 */
package cz.jalvanix.websupervisor.screens.about;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0<? extends Fragment> fragmentProvider;

    public ViewModelStoreProvider(Function0<? extends Fragment> fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final ViewModelStore invoke() {
        // The fragment is fetched on each call rather than at construction, so the store is
        // requested only once the lazy view model is first read.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.fragmentProvider.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
