/*
 * Handles a filter pick in a dashboard table. Given the section and a filter id, it stores the
 * section in the view model's selectedTable and pushes the matching enum value into that table's
 * filter subject, which makes DashboardViewModel rebuild the dashboard.
 */
package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import app.dashboard3.DashboardSection;
import app.dashboard3.EngineId;
import app.dashboard3.ServicePriority;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;

import app.util.UiHelpers;

public final class TableFilterSelectionHandler extends Lambda implements Function2 {
    public final DashboardFragment fragment;

    @Override
    public final Object invoke(Object first, Object second) {
        DashboardSection table = (DashboardSection) first;
        int filterId = ((Number) second).intValue();
        UiHelpers.requireNonNullParam(table, "table");

        DashboardViewModel model = this.fragment.getViewModel();

        Objects.requireNonNull(model);
        model.selectedTable = table;
        switch (table) {
            case SERVICE_TIME:
                BehaviorSubject<ServicePriority> serviceTimeFilter = model.serviceTimeFilter;
                Objects.requireNonNull(ServicePriority.Companion);
                // The id is used as an index into ServicePriority.values(), so an id outside its
                // range throws ArrayIndexOutOfBoundsException.
                serviceTimeFilter.onNext(ServicePriority.values()[filterId]);
                break;
            case ENGINE_STATE:
                // The id is an index into EngineId.values(). Any section other than these two
                // changes only selectedTable.
                model.engineStateFilter.onNext(EngineId.values()[filterId]);
        }

        return Unit.INSTANCE;
    }

    public TableFilterSelectionHandler(DashboardFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

}
