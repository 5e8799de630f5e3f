/*
 * Engine-state predicate accepting only EMERGENCY_MANUAL; DashboardDataLoader uses it as the
 * default for unlisted EngineId values.
 */
package app.dashboard;

import cz.jalvanix.websupervisor.model.api.model.EngineState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsEmergencyManualPredicate extends Lambda implements Function1 {

    public static final IsEmergencyManualPredicate INSTANCE = new IsEmergencyManualPredicate();

    public IsEmergencyManualPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((EngineState) o);
    }

    public Boolean invoke(EngineState state) {
        // A null state is rejected with an exception rather than treated as no match.
        Intrinsics.checkNotNullParameter(state, "state");
        return state == EngineState.EMERGENCY_MANUAL;
    }
}
