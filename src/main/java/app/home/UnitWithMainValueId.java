/*
 * Immutable value pairing a unit with the id of its main value, with equality and hash code over
 * both fields.
 */
package app.home;

import app.functions.AppUtils;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

public final class UnitWithMainValueId {
    public final ComapUnit unit;
    public final String mainValueId;

    public UnitWithMainValueId(final ComapUnit unit, final String mainValueId) {
        super();
        UiHelpers.requireNonNullParam(unit, "unit");
        // Both fields are required, which lets hashCode call hashCode on each without null checks.
        UiHelpers.requireNonNullParam(mainValueId, "mainValueId");
        this.unit = unit;
        this.mainValueId = mainValueId;
    }

    @Override
    public String toString() {
        return AppUtils.newBuilder("UnitWithMainValueId(unit=").append(this.unit)
                .append(", mainValueId=").append(this.mainValueId).append(')').toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnitWithMainValueId)) {
            return false;
        }
        final UnitWithMainValueId that = (UnitWithMainValueId) o;
        return UiHelpers.areEqual(this.unit, that.unit) && UiHelpers.areEqual(this.mainValueId, that.mainValueId);
    }

    @Override
    public int hashCode() {
        // Combines as unit hash times 31 plus the id hash; equal pairs always hash equally since
        // both parts come from fields compared in equals.
        return this.unit.hashCode() * 31 + this.mainValueId.hashCode();
    }
}
