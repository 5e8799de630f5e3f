package app.login;

import android.view.View;

import cz.jalvanix.websupervisor.screens.login.LoginFragment;

import extensions.DimenUtils;

import functions.ValueCallback;

import lambdas.Lambda;

import app.util.types.Unit;

/**
 * Click handler that opens the fixed privacy policy page from the login fragment.
 */
public final class PrivacyPolicyAction extends Lambda implements ValueCallback<View, Object> {
    public final LoginFragment loginFragment;

    public PrivacyPolicyAction(LoginFragment loginFragment) {
        super(1);
        this.loginFragment = loginFragment;
    }

    @Override
    public final Object invoke(View it) {
        DimenUtils.openUrl(loginFragment, "https://docs.example/privacy-policy.html");
        return Unit.INSTANCE;
    }
}
