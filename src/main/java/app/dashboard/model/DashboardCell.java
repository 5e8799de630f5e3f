/*
 * Value type for one dashboard cell: a type from the dashboard3 package, a unit count and the list
 * of alarm states of those units. equals compares the type by reference, the count by value and
 * the state list through UiHelpers.areEqual. hashCode mixes the same three fields, so equal cells
 * hash alike.
 */
package app.dashboard.model;

import app.functions.AppUtils;
import app.model.AlarmState;
import app.util.UiHelpers;

import java.util.List;

public final class DashboardCell {
    public final app.dashboard3.DashboardCell type;
    public final int unitCount;
    public final List<AlarmState> unitStates;

    public DashboardCell(app.dashboard3.DashboardCell type, int unitCount, List<? extends AlarmState> unitStates) {
        UiHelpers.requireNonNullParam(unitStates, "unitStates");
        this.type = type;
        this.unitCount = unitCount;
        // The unchecked cast only changes the static view of the caller's list; the same list
        // object is kept.
        this.unitStates = (List<AlarmState>)unitStates;
    }

    @Override
    public final String toString() {
        StringBuilder newBuilder = AppUtils.newBuilder("DashboardCell(type=");
        newBuilder.append(this.type);
        newBuilder.append(", unitCount=");
        newBuilder.append(this.unitCount);
        newBuilder.append(", unitStates=");
        return newBuilder.append(this.unitStates).append(')').toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DashboardCell)) {
            return false;
        }
        DashboardCell dashboardCell = (DashboardCell)object;
        if (this.type != dashboardCell.type) {
            return false;
        }
        if (this.unitCount != dashboardCell.unitCount) {
            return false;
        }
        if (!UiHelpers.areEqual(this.unitStates, dashboardCell.unitStates)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds type, unitCount and unitStates in that order with multiplier 31. For a type hash
        // of 1, a count of 2 and a states hash of 3: (1*31+2)*31+3 = 1026.
        return this.unitStates.hashCode() + (this.type.hashCode() * 31 + this.unitCount) * 31;
    }
}
