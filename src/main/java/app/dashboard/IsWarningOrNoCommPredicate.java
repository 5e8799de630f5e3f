/*
 * Cell predicate for the warning count: accepts WARNING, and NO_COMM_WARN only when the
 * no-communication flag is true.
 */
package app.dashboard;

import app.model.AlarmState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsWarningOrNoCommPredicate extends Lambda implements Function2 {

    public static final IsWarningOrNoCommPredicate INSTANCE = new IsWarningOrNoCommPredicate();

    public IsWarningOrNoCommPredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return invoke((AlarmState) o, (boolean) o2);
    }

    public Boolean invoke(AlarmState state, boolean isNoComm) {
        Intrinsics.checkNotNullParameter(state, "state");

        // With the flag true both WARNING and NO_COMM_WARN match; with it false only WARNING does.
        return state == AlarmState.WARNING || isNoComm && state == AlarmState.NO_COMM_WARN;
    }
}
