/*
 * One-argument predicate testing whether a service time's numeric value lies in a ServicePriority
 * range; null values never match.
 */
package app.dashboard;

import app.dashboard3.ServicePriority;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InRangePredicate extends Lambda implements Function1 {

    public final ServicePriority range;

    public InRangePredicate(final ServicePriority range) {
        super(1);
        this.range = range;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Double) o);
    }

    public Boolean invoke(Double value) {
        if (value == null) {
            return false;
        }
        // truncated to a whole number and tested against [lowerBound, upperBound)
        double clampedValue = value.intValue();

        // For bounds 0 and 500, 499.9 becomes 499 and matches while 500.2 becomes 500 and does
        // not.
        return range.getLowerBound() <= clampedValue && clampedValue < range.getUpperBound();
    }
}
