/*
 * Engine-state predicate accepting only INIT, used for the INIT engine table.
 */
package app.dashboard;

import cz.jalvanix.websupervisor.model.api.model.EngineState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsInitPredicate extends Lambda implements Function1 {

    public static final IsInitPredicate INSTANCE = new IsInitPredicate();

    public IsInitPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The Object bridge casts, so a non-EngineState argument fails with ClassCastException.
        return invoke((EngineState) o);
    }

    public Boolean invoke(EngineState state) {
        // A null state throws here instead of returning false.
        Intrinsics.checkNotNullParameter(state, "state");
        return state == EngineState.INIT;
    }
}
