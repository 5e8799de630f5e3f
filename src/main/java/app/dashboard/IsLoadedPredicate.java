/*
 * Engine-state predicate accepting only LOADED, used for the LOADED engine table.
 */
package app.dashboard;

import cz.jalvanix.websupervisor.model.api.model.EngineState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsLoadedPredicate extends Lambda implements Function1 {

    public static final IsLoadedPredicate INSTANCE = new IsLoadedPredicate();

    public IsLoadedPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The Object bridge casts its argument, so anything but an EngineState fails there.
        return invoke((EngineState) o);
    }

    public Boolean invoke(EngineState state) {
        // A null state throws here rather than counting as no match.
        Intrinsics.checkNotNullParameter(state, "state");
        return state == EngineState.LOADED;
    }
}
