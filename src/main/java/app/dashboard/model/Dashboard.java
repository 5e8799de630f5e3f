/*
 * Holds the dashboard's list of cells and list of tables, and builds equality, hash and text from
 * both lists. Only cells is checked against null when the object is built.
 */
package app.dashboard.model;

import app.functions.AppUtils;
import app.util.UiHelpers;

import java.util.List;

public final class Dashboard {
    public final List<DashboardCell> cells;
    public final List<DashboardTable> tables;

    /**
     * Both lists are kept by reference as given, so later changes to them show through this
     * object.
     */
    public Dashboard(List<DashboardCell> cells, List<DashboardTable> tables) {
        UiHelpers.requireNonNullParam(cells, "cells");
        this.cells = cells;
        this.tables = tables;
    }

    @Override
    public final String toString() {
        StringBuilder newBuilder = AppUtils.newBuilder("Dashboard(cells=");
        newBuilder.append(this.cells);
        newBuilder.append(", tables=");
        return newBuilder.append(this.tables).append(')').toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Dashboard)) {
            return false;
        }
        Dashboard dashboard = (Dashboard)object;
        if (!UiHelpers.areEqual(this.cells, dashboard.cells)) {
            return false;
        }
        if (!UiHelpers.areEqual(this.tables, dashboard.tables)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier scheme as the other model types. For a cells hash of 2 and a
        // tables hash of 3 this gives 2*31+3 = 65.
        return this.tables.hashCode() + this.cells.hashCode() * 31;
    }
}
