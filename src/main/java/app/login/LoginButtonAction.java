/*
 * Click handler that starts the Azure sign-in from the login screen. It copies the view model's
 * serverAddress into endpointRepository, sets loading to true, and launches loginWithAzure in the
 * view model's coroutine scope, passing the fragment's activity.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.BuildersKt;

import cz.jalvanix.websupervisor.screens.login.LoginFragment;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function1;

import app.util.UiHelpers;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LoginButtonAction extends Lambda<Unit> implements Function1<View, Unit> {
    public LoginButtonAction(LoginFragment loginFragment) {
        super(1);
        this.loginFragment = loginFragment;
    }

    @Override
    public final Unit invoke(View it) {
        LoginFragment loginFragment = this.loginFragment;
        LoginFragment.Companion companion = cz.jalvanix.websupervisor.screens.login.LoginFragment.Companion;
        LoginViewModel viewModel = loginFragment.getViewModel();
        // requireActivity throws if the fragment is not attached to an activity, so the click must
        // arrive while it is.
        FragmentActivity activity = this.loginFragment.requireActivity();
        UiHelpers.requireNotNullMessage(activity, "requireActivity()");
        viewModel.endpointRepository.setServer(viewModel.serverAddress);
        viewModel.loading.setValue(true);
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared,
        // not when the fragment's view goes away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> LoginWithAzureCoroutineKt.loginWithAzure(viewModel, activity, continuation));
        return Unit.INSTANCE;
    }

    public final LoginFragment loginFragment;
}
