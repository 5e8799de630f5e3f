/*
 * Two-argument cell predicate accepting the disabled state and every no-communication state.
 */
package app.dashboard;

import app.model.AlarmState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsDisabledStatePredicate extends Lambda implements Function2 {

    public static final IsDisabledStatePredicate INSTANCE = new IsDisabledStatePredicate();

    public IsDisabledStatePredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return invoke((AlarmState) o, (boolean) o2);
    }

    public Boolean invoke(AlarmState state, boolean p1) {
        Intrinsics.checkNotNullParameter(state, "state");

        // A fresh list is built on each call, and the flag argument is ignored, so
        // no-communication states count here whatever the account setting.
        return CollectionsKt.plus(AlarmState.noCommStates, AlarmState.DISABLED).contains(state);
    }
}
