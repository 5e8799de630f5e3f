/*
 * Zero-argument function that returns the fragment it was built with. It serves as the owner
 * producer for the view model store and factory.
 */
package cz.jalvanix.websupervisor.screens.login;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoginFragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public LoginFragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels;
    }
}
