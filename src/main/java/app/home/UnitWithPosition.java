/*
 * Immutable value pairing a unit with an optional GPS position, compared and hashed by both
 * fields.
 */
package app.home;

import app.functions.AppUtils;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

public final class UnitWithPosition {
    public final ComapUnit unit;
    public final GPSPosition position;

    public UnitWithPosition(final ComapUnit unit, final GPSPosition position) {
        super();
        UiHelpers.requireNonNullParam(unit, "unit");
        this.unit = unit;
        // Position is not checked and may be null; unit must not be.
        this.position = position;
    }

    @Override
    public String toString() {
        return AppUtils.newBuilder("UnitWithPosition(unit=").append(this.unit).append(", position=")
                .append(this.position).append(')').toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnitWithPosition)) {
            return false;
        }
        final UnitWithPosition that = (UnitWithPosition) o;
        return UiHelpers.areEqual(this.unit, that.unit) && UiHelpers.areEqual(this.position, that.position);
    }

    @Override
    public int hashCode() {
        // A null position contributes 0, so a unit without a position hashes as unit hash times
        // 31.
        return this.unit.hashCode() * 31 + (this.position != null ? this.position.hashCode() : 0);
    }
}
