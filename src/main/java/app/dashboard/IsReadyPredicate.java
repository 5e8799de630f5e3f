/*
 * Engine-state predicate accepting only READY, used for the READY engine table.
 */
package app.dashboard;

import cz.jalvanix.websupervisor.model.api.model.EngineState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsReadyPredicate extends Lambda implements Function1 {

    public static final IsReadyPredicate INSTANCE = new IsReadyPredicate();

    public IsReadyPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The Object bridge casts its argument, so anything but an EngineState fails there.
        return invoke((EngineState) o);
    }

    public Boolean invoke(EngineState state) {
        // A null state throws here rather than yielding false.
        Intrinsics.checkNotNullParameter(state, "state");
        return state == EngineState.READY;
    }
}
