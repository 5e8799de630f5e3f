/*
 * Wraps a fixed Fragment as a no-argument Kotlin function, so view-model lazies can ask for the
 * owning fragment only when they need it.
 */
package cz.jalvanix.websupervisor.screens.about;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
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
