/*
 * Click handler that opens the privacy policy page by starting an ACTION_VIEW intent from the
 * login fragment.
 */
package app.login;

import android.view.View;

import cz.jalvanix.websupervisor.screens.login.LoginFragment;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Takes the clicked View, which it ignores, and returns Unit. startActivity throws
 * ActivityNotFoundException if no installed app can handle the intent.
 */
public final class PrivacyPolicyAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final LoginFragment loginFragment;

    public PrivacyPolicyAction(LoginFragment loginFragment) {
        super(1);
        this.loginFragment = loginFragment;
    }

    @Override
    public final Unit invoke(View it) {
        // Opens the page in the browser.
        loginFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy-policy.html")));
        return Unit.INSTANCE;
    }
}
