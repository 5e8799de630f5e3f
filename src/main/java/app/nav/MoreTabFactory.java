/*
 * Shared zero-argument function, reached through INSTANCE, that constructs a new MoreFragment
 * every time invoke is called.
 */
package app.nav;

import cz.jalvanix.websupervisor.screens.more.MoreFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MoreTabFactory extends Lambda<MoreFragment> implements Function0<MoreFragment> {
    public static final MoreTabFactory INSTANCE = new MoreTabFactory();

    public MoreTabFactory() {
        super(0);
    }

    @Override
    public final MoreFragment invoke() {
        return new MoreFragment();
    }
}
