/*
 * Immutable value holder pairing a unit with a GPS position and two optional radii, with
 * field-by-field equality, hashing and a readable toString.
 */
package app.home;

import app.functions.AppUtils;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

public final class UnitWithGeofence {

    public final ComapUnit unit;

    public final GPSPosition position;

    public final Integer radius1;

    public final Integer radius2;

    /**
     * No arguments are checked, and the fields are stored as passed.
     */
    public UnitWithGeofence(ComapUnit unit, GPSPosition position, Integer num, Integer num2) {
        this.unit = unit;
        this.position = position;
        this.radius1 = num;
        this.radius2 = num2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnitWithGeofence)) {
            return false;
        }
        UnitWithGeofence unitWithGeofence = (UnitWithGeofence) other;
        // areEqual compares each of the four fields null-safely, so two holders with both radii
        // null are equal.
        return UiHelpers.areEqual(this.unit, unitWithGeofence.unit) && UiHelpers.areEqual(this.position, unitWithGeofence.position) && UiHelpers.areEqual(this.radius1, unitWithGeofence.radius1) && UiHelpers.areEqual(this.radius2, unitWithGeofence.radius2);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-based hash over unit, position, radius1 and radius2 in that order. A
        // null radius adds 0, so with hashes u and p and both radii null the result is ((p + 31u)
        // * 31) * 31.
        int hashCode = (this.position.hashCode() + (this.unit.hashCode() * 31)) * 31;
        Integer num = this.radius1;
        int i = 0;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.radius2;
        if (num2 != null) {
            i = num2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        // Produces text such as "UnitWithGeofence(unit=…, position=…, radius1=5, radius2=null)",
        // using each field's own toString.
        StringBuilder builder = AppUtils.newBuilder("UnitWithGeofence(unit=");
        builder.append(this.unit);
        builder.append(", position=");
        builder.append(this.position);
        builder.append(", radius1=");
        builder.append(this.radius1);
        builder.append(", radius2=");
        builder.append(this.radius2);
        builder.append(')');
        return builder.toString();
    }
}
