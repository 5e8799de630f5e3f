/*
 * Immutable snapshot of the control screen: the available states, the two breakers and whether
 * start/stop is shown. Equality is by value over all four fields.
 */
package app.control;

import java.util.List;

import app.util.UiHelpers;

public final class ControlModel {
    public final Breaker leftBreaker;
    public final Breaker rightBreaker;
    public final boolean showStartStop;
    /**
     * Stored exactly as given; the constructor neither copies the list nor checks any argument for
     * null.
     */
    public final List<ControlState> states;

    public ControlModel(List<ControlState> states, Breaker leftBreaker, Breaker rightBreaker, boolean showStartStop) {
        super();
        this.states = states;
        this.leftBreaker = leftBreaker;
        this.rightBreaker = rightBreaker;
        this.showStartStop = showStartStop;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("Control(states=");
        stringBuilder2.append(states);
        stringBuilder2.append(", leftBreaker=");
        stringBuilder2.append(leftBreaker);
        stringBuilder2.append(", rightBreaker=");
        stringBuilder2.append(rightBreaker);
        stringBuilder2.append(", showStartStop=");
        stringBuilder2.append(showStartStop);
        stringBuilder2.append(')');
        return stringBuilder2.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ControlModel)) {
            return false;
        }
        ControlModel controlModel = (ControlModel) other;
        if (!UiHelpers.areEqual(states, controlModel.states)) {
            return false;
        }
        if (!UiHelpers.areEqual(leftBreaker, controlModel.leftBreaker)) {
            return false;
        }
        if (!UiHelpers.areEqual(rightBreaker, controlModel.rightBreaker)) {
            return false;
        }
        // Equal models therefore produce the same hashCode, since hashCode combines the same four
        // fields.
        return this.showStartStop == controlModel.showStartStop;
    }

    @Override
    public final int hashCode() {
        int i = states.hashCode() * 31;
        Breaker breaker = leftBreaker;
        int result = 0;
        // A null breaker counts as 0, but states is dereferenced directly and must not be null
        // here.
        int result2 = (((breaker != null ? breaker.hashCode() : 0) + i) * 31) + (rightBreaker != null ? rightBreaker.hashCode() : 0);
        int result4 = result2 * 31;
        if (this.showStartStop) {
            result = 1;
        }
        // Worked case: an empty states list (hash 1), both breakers null and showStartStop true
        // give (0 + 31)*31 + 0 = 961, then 961*31 + 1 = 29792.
        return result4 + result;
    }
}
