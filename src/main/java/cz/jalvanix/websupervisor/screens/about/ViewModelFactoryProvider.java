/*
 * Supplies, on demand, the Koin view-model factory for AboutViewModel. It takes the fragment from
 * the wrapped provider as the ViewModelStoreOwner and passes the stored Koin scope, leaving the
 * three optional arguments null.
 */
package cz.jalvanix.websupervisor.screens.about;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import app.extensions.DimenUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import app.screens2.AboutViewModel;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Function0<? extends Fragment> fragmentProvider;
    public final Scope scope;

    public ViewModelFactoryProvider(Function0<? extends Fragment> fragmentProvider, Scope scope) {
        super(0);
        this.fragmentProvider = fragmentProvider;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The cast holds for any androidx Fragment, since Fragment implements ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.fragmentProvider.invoke();
        Scope scope = this.scope;
        return org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt.getViewModelFactory(owner, Reflection.getOrCreateKotlinClass(AboutViewModel.class), null, null, null, scope);
    }
}
