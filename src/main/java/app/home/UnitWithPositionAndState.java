/*
 * Immutable value pairing a unit with an optional GPS position and an alarm state, compared and
 * hashed over all three fields.
 */
package app.home;

import app.functions.AppUtils;
import app.model.AlarmState;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

public final class UnitWithPositionAndState {
    public final ComapUnit unit;
    public final GPSPosition position;
    public final AlarmState state;

    public UnitWithPositionAndState(final ComapUnit unit, final GPSPosition position, final AlarmState state) {
        super();
        // Nothing is checked here; hashCode dereferences unit and state, so both are expected
        // non-null while position may be null.
        this.unit = unit;
        this.position = position;
        this.state = state;
    }

    @Override
    public String toString() {
        return AppUtils.newBuilder("UnitWithPositionAndState(unit=").append(this.unit).append(", position=")
                .append(this.position).append(", state=").append(this.state).append(')').toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnitWithPositionAndState)) {
            return false;
        }
        final UnitWithPositionAndState that = (UnitWithPositionAndState) o;
        // state is an enum and is compared by identity; unit and position go through areEqual.
        return UiHelpers.areEqual(this.unit, that.unit) && UiHelpers.areEqual(this.position, that.position) && this.state == that.state;
    }

    @Override
    public int hashCode() {
        // Each field folds in with factor 31; a null position contributes 0.
        return (this.unit.hashCode() * 31 + ((this.position == null) ? 0 : this.position.hashCode())) * 31 + this.state.hashCode();
    }
}
