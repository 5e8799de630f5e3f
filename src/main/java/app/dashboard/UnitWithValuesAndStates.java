/*
 * Per-unit record built by DashboardDataLoader.toDashboardData: the unit, its formatted main
 * value, raw values, alarm state, engine state and the service times the account shows. The cell,
 * service-time and engine predicates all read from it, and equals, hashCode and toString cover all
 * six fields.
 */
package app.dashboard;

import app.model.AlarmState;
import app.model.FormattedValue;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.EngineState;
import cz.jalvanix.websupervisor.model.api.model.Value;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UnitWithValuesAndStates {

    public final ComapUnit unit;
    public final FormattedValue mainValue;
    public final List<Value> values;
    public final AlarmState unitState;
    public final EngineState engineState;
    public final List<FormattedValue> serviceTimes;

    /**
     * unit, values and engineState are checked non-null; mainValue, unitState and serviceTimes may
     * be null and are stored as given, without copying, though a null unitState would still throw
     * once a cell predicate checks it.
     */
    public UnitWithValuesAndStates(final ComapUnit unit, final FormattedValue mainValue, final List<Value> values,
                                   final AlarmState unitState, final EngineState engineState,
                                   final List<FormattedValue> serviceTimes) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(engineState, "engineState");

        this.unit = unit;
        this.mainValue = mainValue;
        this.values = values;
        this.unitState = unitState;
        this.engineState = engineState;
        this.serviceTimes = serviceTimes;
    }

    @Override
    public String toString() {
        return "UnitWithValuesAndStates(" +
                "unit=" + unit +
                ", mainValue=" + mainValue +
                ", values=" + values +
                ", unitState=" + unitState +
                ", engineState=" + engineState +
                ", serviceTimes=" + serviceTimes +
                ')';
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof UnitWithValuesAndStates)) return false;
        UnitWithValuesAndStates that = (UnitWithValuesAndStates) other;
        if (!Intrinsics.areEqual(this.unit, that.unit)) return false;
        if (!Intrinsics.areEqual(this.mainValue, that.mainValue)) return false;
        if (!Intrinsics.areEqual(this.values, that.values)) return false;
        // Alarm and engine states are compared by reference, unlike the other fields, which use
        // null-tolerant equals.
        if (this.unitState != that.unitState) return false;
        if (this.engineState != that.engineState) return false;
        if (!Intrinsics.areEqual(this.serviceTimes, that.serviceTimes)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the unit's hash, which cannot be null after the constructor check, then
        // mixes in each field with the multiplier 31.
        int result = this.unit.hashCode();
        // A null mainValue, unitState or serviceTimes hashes as 0.
        result = 31 * result + (this.mainValue == null ? 0 : this.mainValue.hashCode());
        result = 31 * result + this.values.hashCode();
        result = 31 * result + (this.unitState == null ? 0 : this.unitState.hashCode());
        // values and engineState need no null guard because the constructor rejects null for both.
        result = 31 * result + this.engineState.hashCode();
        result = 31 * result + (this.serviceTimes == null ? 0 : this.serviceTimes.hashCode());
        return result;
    }
}
