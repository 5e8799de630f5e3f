/*
 * Shared zero-argument function, reached through INSTANCE, that returns a newly built MoreFragment
 * on each invoke.
 */
package app.nav;

import cz.jalvanix.websupervisor.screens.more.MoreFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MoreFactory extends Lambda<MoreFragment> implements Function0<MoreFragment> {
    public static final MoreFactory INSTANCE = new MoreFactory();

    public MoreFactory() {
        super(0);
    }

    @Override
    public final MoreFragment invoke() {
        return new MoreFragment();
    }
}
