/*
 * Cell predicate for the shutdown count: accepts SHUTDOWN, and NO_COMM_SD only when the
 * no-communication flag is true.
 */
package app.dashboard;

import app.model.AlarmState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsShutdownOrNoCommPredicate extends Lambda implements Function2 {

    public static final IsShutdownOrNoCommPredicate INSTANCE = new IsShutdownOrNoCommPredicate();

    public IsShutdownOrNoCommPredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return invoke((AlarmState) o, (boolean) o2);
    }

    public Boolean invoke(AlarmState state, boolean isNoComm) {
        Intrinsics.checkNotNullParameter(state, "state");

        // The flag comes from the account's noComm setting, passed unchanged for every unit.
        return state == AlarmState.SHUTDOWN || isNoComm && state == AlarmState.NO_COMM_SD;
    }
}
