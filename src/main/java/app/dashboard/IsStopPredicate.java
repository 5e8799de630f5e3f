/*
 * Engine-state predicate accepting only STOP, used for the STOP engine table.
 */
package app.dashboard;

import cz.jalvanix.websupervisor.model.api.model.EngineState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsStopPredicate extends Lambda implements Function1 {

    public static final IsStopPredicate INSTANCE = new IsStopPredicate();

    public IsStopPredicate() {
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
        return state == EngineState.STOP;
    }
}
