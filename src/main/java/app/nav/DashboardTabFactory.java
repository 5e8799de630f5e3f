/*
 * Zero-argument function object, shared through INSTANCE, that builds a fresh DashboardFragment on
 * every invoke instead of reusing one.
 */
package app.nav;

import cz.jalvanix.websupervisor.screens.dashboard.presentation.DashboardFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DashboardTabFactory extends Lambda<DashboardFragment> implements Function0<DashboardFragment> {
    public static final DashboardTabFactory INSTANCE = new DashboardTabFactory();

    public DashboardTabFactory() {
        // The 0 passed to Lambda is the function's arity.
        super(0);
    }

    @Override
    public final DashboardFragment invoke() {
        return new DashboardFragment();
    }
}
