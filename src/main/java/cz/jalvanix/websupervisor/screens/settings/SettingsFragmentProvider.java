/*
 * A no-argument function that returns the fragment given at construction. The view-model producers
 * call it when they need the owner.
 */
package cz.jalvanix.websupervisor.screens.settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SettingsFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public SettingsFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
