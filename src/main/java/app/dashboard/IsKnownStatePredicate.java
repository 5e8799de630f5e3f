/*
 * Cell predicate for the online count: accepts any state in AlarmState.activeStates.
 */
package app.dashboard;

import app.model.AlarmState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsKnownStatePredicate extends Lambda implements Function2 {

    public static final IsKnownStatePredicate INSTANCE = new IsKnownStatePredicate();

    public IsKnownStatePredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return invoke((AlarmState) o, (boolean) o2);
    }

    public Boolean invoke(AlarmState state, boolean p1) {
        Intrinsics.checkNotNullParameter(state, "state");
        // The flag argument is ignored, so the no-communication setting never changes this count.
        return AlarmState.activeStates.contains(state);
    }
}
