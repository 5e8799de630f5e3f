/*
 * Holds one dashboard snapshot in final fields: the values refresh period, per-cell counts,
 * service-time rows grouped by priority and unit rows grouped by engine state. DashboardDataLoader
 * builds it, and equals, hashCode and toString take all four fields into account.
 */
package app.dashboard;

import app.dashboard.model.DashboardCell;
import app.dashboard3.EngineId;
import app.dashboard3.ServicePriority;
import app.dashboard3.ServiceTime;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class DashboardData {

    public final long valuesRefreshPeriod;
    public final List<DashboardCell> cells;
    public final Map<ServicePriority, List<ServiceTime>> serviceTimes;
    public final Map<EngineId, List<ServiceTime>> engineStates;

    @SuppressWarnings("unchecked")
    public DashboardData(final long valuesRefreshPeriod, final List<DashboardCell> cells,
                 final Map<ServicePriority, ? extends List<? extends ServiceTime>> serviceTimes,
                  final Map<EngineId, ? extends List<? extends ServiceTime>> engineStates) {

        this.valuesRefreshPeriod = valuesRefreshPeriod;
        this.cells = cells;
        // The maps are stored as given, not copied, and the unchecked cast only narrows the
        // wildcard types, so later changes to the caller's maps show through this object.
        this.serviceTimes = (Map<ServicePriority, List<ServiceTime>>) serviceTimes;
        this.engineStates = (Map<EngineId, List<ServiceTime>>) engineStates;
    }

    @Override
    public String toString() {
        return "DashboardData(" +
                "valuesRefreshPeriod=" + valuesRefreshPeriod +
                ", cells=" + cells +
                ", serviceTimes=" + serviceTimes +
                ", engineStates=" + engineStates +
                ')';
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DashboardData)) return false;
        DashboardData that = (DashboardData) other;
        if (this.valuesRefreshPeriod != that.valuesRefreshPeriod) return false;
        if (!Intrinsics.areEqual(this.cells, that.cells)) return false;
        if (!Intrinsics.areEqual(this.serviceTimes, that.serviceTimes)) return false;
        if (!Intrinsics.areEqual(this.engineStates, that.engineStates)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the long's upper 32 bits into the lower ones, as Long.hashCode does; for example
        // 2^32 + 5 hashes to 1 XOR 5 = 4.
        int result = ((int) (this.valuesRefreshPeriod ^ (this.valuesRefreshPeriod >>> 32)));
        // Unlike equals, which uses null-tolerant Intrinsics.areEqual, these calls need all three
        // collections to be non-null.
        result = 31 * result + this.cells.hashCode();
        result = 31 * result + this.serviceTimes.hashCode();
        result = 31 * result + this.engineStates.hashCode();
        return result;
    }
}
