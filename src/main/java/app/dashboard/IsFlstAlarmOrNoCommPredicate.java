/*
 * Cell predicate for sensor-fail counts: accepts FLST_ALARM, and NO_COMM_FLST only when the
 * no-communication flag is true.
 */
package app.dashboard;

import app.model.AlarmState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsFlstAlarmOrNoCommPredicate extends Lambda implements Function2 {

    public static final IsFlstAlarmOrNoCommPredicate INSTANCE = new IsFlstAlarmOrNoCommPredicate();

    public IsFlstAlarmOrNoCommPredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return invoke((AlarmState) o, (boolean) o2);
    }

    public Boolean invoke(AlarmState state, boolean isNoComm) {
        Intrinsics.checkNotNullParameter(state, "state");

        // The && binds tighter than ||, so FLST_ALARM matches whatever the flag is.
        return state == AlarmState.FLST_ALARM || isNoComm && state == AlarmState.NO_COMM_FLST;
    }
}
