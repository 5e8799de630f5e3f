package cz.jalvanix.websupervisor.screens.login;

import androidx.lifecycle.ViewModelStoreOwner;

import extensions.DimenUtils;

import functions.Action;

import internal.HandlerHolder;
import internal.Lambda;

import app.login.LoginViewModel;

import scopes.ScopeHolder;

/**
 * Resolves LoginViewModel against the owner given by ownerProducer, within the given scope. The
 * owner must be a ViewModelStoreOwner, or the cast fails.
 */
public final class LoginFragmentViewModelFactory extends Lambda implements Action {
    public final Action $ownerProducer;
    public final ScopeHolder $scope;

    public LoginFragmentViewModelFactory(Action ownerProducer, ScopeHolder scope) {
        super(0);
        this.$ownerProducer = ownerProducer;
        this.$scope = scope;
    }

    @Override
    public final Object invoke() {
        return DimenUtils.getViewModel((ViewModelStoreOwner) this.$ownerProducer.invoke(), HandlerHolder.kotlinClassOf(LoginViewModel.class), null, null, this.$scope);
    }
}
