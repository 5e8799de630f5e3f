/*
 * Zero-argument function that, when invoked, asks the owner producer for a ViewModelStoreOwner. It
 * then builds a Koin view model factory for LoginViewModel from that owner and the scope given at
 * construction.
 */
package cz.jalvanix.websupervisor.screens.login;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import app.login.LoginViewModel;

import org.koin.core.scope.Scope;

public final class LoginFragmentViewModelFactory extends Lambda implements Function0 {
    public final Function0 $ownerProducer;
    public final Scope $scope;

    public LoginFragmentViewModelFactory(Function0 ownerProducer, Scope scope) {
        super(0);
        this.$ownerProducer = ownerProducer;
        this.$scope = scope;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched on each call rather than at construction. The producer must return
        // a ViewModelStoreOwner or the cast fails.
        return GetViewModelFactoryKt.getViewModelFactory((ViewModelStoreOwner) this.$ownerProducer.invoke(), Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, null, null, this.$scope);
    }
}
