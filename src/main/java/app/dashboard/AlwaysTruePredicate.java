/*
 * Two-argument predicate over an alarm state and a no-communication flag that accepts every
 * non-null state; DashboardDataLoader falls back to it for cells without a dedicated predicate.
 */
package app.dashboard;

import app.model.AlarmState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTruePredicate extends Lambda implements Function2 {

    public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate();

    public AlwaysTruePredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return invoke((AlarmState) o, (boolean) o2);
    }

    public Boolean invoke(AlarmState p0, boolean p1) {
        Intrinsics.checkNotNullParameter(p0, "<anonymous parameter 0>");
        return true;
    }
}
