package cz.jalvanix.websupervisor.screens.units;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment as the owner of the view model store.
public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    /**
     * Returns this same fragment on every call, for both the store lookup and view model creation.
     */
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
