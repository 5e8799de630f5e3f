/*
 * Wraps a fragment as a no-argument Kotlin function so that lazy view model helpers can fetch it
 * on demand. invoke returns the same fragment every time.
 */
package cz.jalvanix.websupervisor.screens.alarmlist;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends Lambda implements Function0
{
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment)
    {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke()
    {
        return this.fragment;
    }
}
