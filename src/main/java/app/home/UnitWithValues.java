/*
 * Holds one unit together with the id of its main value and the list of values fetched for it.
 * UnitsMappingFunction builds these from value responses, UnitsRefreshConsumer merges refreshed
 * ones into older ones, and ValueRepository streams lists of them. All three fields must be
 * non-null, and equality and hashing use all three.
 */
package app.home;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.Value;

import java.util.List;

public final class UnitWithValues {

    @Override
    public String toString() {
        return (new StringBuilder())
                .append("UnitWithValues(unit=")
                .append(unit)
                .append(", mainValueId=")
                .append(mainValueId)
                .append(", values=")
                .append(values)
                .append(")")
                .toString();
    }

    @Override
    public int hashCode() {
        int result = unit.hashCode();
        // Hash is ((unit * 31) + mainValueId) * 31 + values; for example, hashes 1, 2 and 3 give
        // 1026.
        result = result * 31 + mainValueId.hashCode();
        result = result * 31 + values.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UnitWithValues) {
                UnitWithValues that = (UnitWithValues) other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(unit, that.unit)) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(mainValueId, that.mainValueId)) {
                        // List equality is element by element in order, so the same values in
                        // another order make two instances unequal.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(values, that.values)) {
                            return true;
                        }

                        return false;
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    public final ComapUnit unit;

    /**
     * Guid of the value treated as the unit's main value, copied unchanged when
     * UnitsRefreshConsumer merges refreshed values.
     */
    public final String mainValueId;

    public final List<Value> values;

    public UnitWithValues(ComapUnit unit, String mainValueId, List<Value> values) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainValueId, "mainValueId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");
        this.unit = unit;
        this.mainValueId = mainValueId;
        this.values = values;
    }
}
