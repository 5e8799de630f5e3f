/*
 * Supplies one fixed fragment as a no-argument function. DashboardFragment passes it as the owner
 * producer for its ViewModelStore and factory lookups.
 */
package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
