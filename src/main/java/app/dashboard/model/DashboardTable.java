/*
 * Value type for one dashboard section table: its section type, whether it is expanded, its filter
 * list and its rows of service times. Only type is checked against null. hashCode routes filters
 * and data through Objects.hashCode, which maps null to 0.
 */
package app.dashboard.model;

import app.dashboard3.DashboardSection;
import app.dashboard3.FilterList;
import app.dashboard3.ServiceTime;
import app.functions.AppUtils;
import app.util.UiHelpers;

import java.util.List;
import java.util.Objects;

public final class DashboardTable {
    public final DashboardSection type;
    public final boolean expanded;
    public final FilterList filters;
    public final List<ServiceTime> data;

    public DashboardTable(DashboardSection type, boolean expanded, FilterList filters, List<? extends ServiceTime> data) {
        UiHelpers.requireNonNullParam(type, "type");
        this.type = type;
        this.expanded = expanded;
        this.filters = filters;
        this.data = (List<ServiceTime>)data;
    }

    @Override
    public final String toString() {
        StringBuilder newBuilder = AppUtils.newBuilder("DashboardTable(type=");
        newBuilder.append(this.type);
        newBuilder.append(", expanded=");
        newBuilder.append(this.expanded);
        newBuilder.append(", filters=");
        newBuilder.append(this.filters);
        newBuilder.append(", data=");
        return newBuilder.append(this.data).append(')').toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DashboardTable)) {
            return false;
        }
        DashboardTable dashboardTable = (DashboardTable)object;
        // Section types are compared by reference, so equal tables must hold the same type
        // instance.
        if (this.type != dashboardTable.type) {
            return false;
        }
        if (this.expanded != dashboardTable.expanded) {
            return false;
        }
        if (!UiHelpers.areEqual(this.filters, dashboardTable.filters)) {
            return false;
        }
        if (!UiHelpers.areEqual(this.data, dashboardTable.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int n = this.type.hashCode() * 31;
        int b;
        // The boolean adds 1 when expanded and 0 otherwise; the test only pins a nonzero value to
        // 1.
        if ((b = (this.expanded ? 1 : 0)) != 0) {
            b = 1;
        }
        // Folds type, expanded, filters and data in that order, multiplying by 31 at each step.
        // For a type hash of 2, expanded true and null filters and data: ((2*31+1)*31+0)*31+0 =
        // 60543.
        return Objects.hashCode(this.data) + (Objects.hashCode(this.filters) + (n + b) * 31) * 31;
    }
}
