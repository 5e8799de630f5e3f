/*
 * Handles a tap on the login button by reading the email and password typed into the fragment's
 * login layout and passing both to the view model's login call. If either text field was never set
 * up, throwNotInitialized is reached and login does not run.
 */
package app.login;

import android.view.View;
import android.widget.EditText;

import app.ui.base.LazyContextView;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.screens.login.LoginFragment;

public final class LoginClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final LoginFragment fragment;
        
    @Override
    public final Object invoke(Object viewPobj){
        // Only checks that the tapped view is non-null, and the view itself is not used.
        UiHelpers.requireNonNullParam((View) viewPobj, "it");
        LoginFragment loginFragment = fragment;
        LoginFragment.Companion companion = LoginFragment.Companion;
        LoginViewModel viewModel = loginFragment.getViewModel();
        LazyContextView lazyContextView = fragment.layout;
        UiHelpers.checkNotNull(lazyContextView);
        LoginScreenUi adsGuid = (LoginScreenUi) lazyContextView;
        EditText adsGuid2 = adsGuid.editEmail;
        if (adsGuid2 == null) {
            UiHelpers.throwNotInitialized("editEmail");
            throw null;
        }
        String obj = adsGuid2.getText().toString();
        LazyContextView lazyContextView2 = fragment.layout;
        UiHelpers.checkNotNull(lazyContextView2);
        LoginScreenUi adsGuid3 = (LoginScreenUi) lazyContextView2;
        EditText adsGuid4 = adsGuid3.editPassword;
        if (adsGuid4 != null) {
            // Both texts are passed exactly as typed, with no trimming or empty check, and invoke
            // returns Unit like any Kotlin one-argument function.
            viewModel.login(obj, adsGuid4.getText().toString());
            return kotlin.Unit.INSTANCE;
        }
        UiHelpers.throwNotInitialized("editPassword");
        throw null;
    }

    public LoginClickListener(LoginFragment loginFragment) {
        // Passing 1 to the superclass gives the lambda an arity of one.
        super(1);
        this.fragment = loginFragment;
    }
}
