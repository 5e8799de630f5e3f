package app.login;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import common.Coroutines;

import cz.jalvanix.websupervisor.screens.login.LoginFragment;

import extensions.DimenUtils;

import functions.ValueCallback;

import app.util.UiHelpers;

import lambdas.Lambda;

import app.util.types.Unit;

/**
 * Click handler for the login button. It stores the server address and starts the identity sign-in
 * coroutine in the view model's scope.
 */
public final class LoginButtonAction extends Lambda implements ValueCallback<View, Object> {
    public LoginButtonAction(LoginFragment loginFragment) {
        super(1);
        this.loginFragment = loginFragment;
    }

    @Override
    public final Object invoke(View it) {
        LoginFragment loginFragment = this.loginFragment;
        LoginFragment.Companion companion = cz.jalvanix.websupervisor.screens.login.LoginFragment.Companion;
        LoginViewModel viewModel = loginFragment.getViewModel();
        // requireActivity() throws if the fragment is detached. The activity is captured here,
        // before the coroutine starts, and passed into it.
        FragmentActivity activity = this.loginFragment.requireActivity();
        UiHelpers.requireNotNullMessage(activity, "requireActivity()");
        // The server is stored before sign-in starts, so the coroutine uses the address the user
        // typed.
        viewModel.endpointRepository.setServer(viewModel.serverAddress);
        viewModel.loading.j(true);
        Coroutines.launch(DimenUtils.viewModelScope(viewModel), null, new LoginWithAzureCoroutine(viewModel, activity, null), 3);
        return Unit.INSTANCE;
    }

    public final LoginFragment loginFragment;
}
