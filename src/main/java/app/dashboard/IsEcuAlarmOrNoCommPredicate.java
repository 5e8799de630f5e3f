/*
 * Cell predicate accepting the ECU alarm state, and its no-communication variant only when the
 * flag argument is true.
 */
package app.dashboard;

import app.model.AlarmState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsEcuAlarmOrNoCommPredicate extends Lambda implements Function2 {

    public static final IsEcuAlarmOrNoCommPredicate INSTANCE = new IsEcuAlarmOrNoCommPredicate();

    public IsEcuAlarmOrNoCommPredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // The Object bridge unboxes the second argument, so a null or non-Boolean flag fails there
        // before the state check.
        return invoke((AlarmState) o, (boolean) o2);
    }

    public Boolean invoke(AlarmState state, boolean isNoComm) {
        Intrinsics.checkNotNullParameter(state, "state");

        return state == AlarmState.ECU_ALARM || isNoComm && state == AlarmState.NO_COMM_ECU;
    }
}
